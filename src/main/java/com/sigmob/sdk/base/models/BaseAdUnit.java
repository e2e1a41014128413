package com.sigmob.sdk.base.models;

/**
 * One ad unit that the ad server answered a request with.
 */
public class BaseAdUnit {
    /**
     * Both ids are set once at construction and never change afterwards.
     */
    private final String requestId;
    private final String placementId;

    public BaseAdUnit(String requestId, String placementId) {
        this.requestId = requestId;
        this.placementId = placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
