package com.mbridge.msdk.out;

import android.text.TextUtils;

import java.util.UUID;

/**
 * The stand-in video handlers' common part (no such class is in the ad network's SDK): a load with
 * a unit id and token fills at once, and the filled ad is ready, with a request id, until it is
 * shown or its cache is cleared.
 */
public abstract class StandInVideoHandler {
    protected final String unitId;
    protected final MBridgeIds ids;
    private String requestId;

    protected StandInVideoHandler(String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /** Fills when both the unit id and the token (a non-bid load passes its unit id) are given. */
    protected boolean fill(String token) {
        boolean filled = !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(token);
        requestId = filled ? UUID.randomUUID().toString() : null;
        return filled;
    }

    /** Whether the ad was ready to show; a show uses it up. */
    protected boolean takeForShow() {
        boolean ready = isReady();
        requestId = null;
        return ready;
    }

    /** 1 plays muted, 2 with sound; this stand-in plays no sound either way. */
    public void playVideoMute(int muteState) {
    }

    public boolean isReady() {
        return requestId != null;
    }

    public String getRequestId() {
        return requestId;
    }

    public void clearVideoCache() {
        requestId = null;
    }
}
