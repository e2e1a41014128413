package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the ad network's reward video handler. It serves no real ad: a load with a unit id
 * fills at once, and a show of a filled ad plays it through at once and grants the stand-in's
 * reward.
 */
public class MBRewardVideoHandler {
    private static final String REWARD_NAME = "coin";
    private static final String REWARD_AMOUNT = "10";

    private final String unitId;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private String requestId;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** 1 plays muted, 2 with sound; this stand-in plays no sound either way. */
    public void playVideoMute(int muteState) {
    }

    public void load() {
        load(unitId);
    }

    /** Loads the ad for the given token; a non-bid load passes its unit id. */
    void load(String token) {
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(token)) {
            requestId = null;
            if (listener != null) {
                listener.onVideoLoadFail(ids, "no fill: empty unit id or bid token");
            }
            return;
        }
        requestId = UUID.randomUUID().toString();
        if (listener != null) {
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        }
    }

    /** The user id and custom data go to the ad network's reward callback to the app's server. */
    public void show(String userId, String customData) {
        boolean ready = isReady();
        requestId = null;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true, REWARD_NAME, REWARD_AMOUNT));
        } else {
            listener.onShowFail(ids, "ad is not ready");
        }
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
