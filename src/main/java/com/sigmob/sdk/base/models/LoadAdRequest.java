package com.sigmob.sdk.base.models;

/**
 * What the caller asks the ad server for: the ads of one placement.
 */
public class LoadAdRequest {
    /**
     * Set once at construction; this class accepts any value, including an empty id.
     */
    private final String placementId;

    public LoadAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
