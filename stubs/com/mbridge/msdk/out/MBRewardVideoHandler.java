package com.mbridge.msdk.out;

import android.content.Context;

/**
 * Stand-in for the ad network's reward video handler. It serves no real ad: a load with a unit id
 * fills at once, and a show of a filled ad plays it through at once and grants the stand-in's
 * reward.
 */
public class MBRewardVideoHandler extends StandInVideoHandler {
    private static final String REWARD_NAME = "coin";
    private static final String REWARD_AMOUNT = "10";

    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(unitId);
    }

    void load(String token) {
        boolean filled = fill(token);
        if (listener == null) {
            return;
        }
        if (filled) {
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        } else {
            listener.onVideoLoadFail(ids, "no fill: empty unit id or bid token");
        }
    }

    /** The user id and custom data go to the ad network's reward callback to the app's server. */
    public void show(String userId, String customData) {
        // userId and customData are ignored here, so no server-side reward callback is sent,
        // unlike the real SDK.
        boolean ready = takeForShow();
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
}
