package com.mbridge.msdk.out;

/**
 * Stand-in for the ad network's ids of one ad, passed with each callback.
 */
public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
