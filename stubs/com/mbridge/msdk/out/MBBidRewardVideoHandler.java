/*
 * Forwards each call to a wrapped MBRewardVideoHandler, loading with the bid token in place of the
 * unit id.
 */
package com.mbridge.msdk.out;

import android.content.Context;

/**
 * Stand-in for the ad network's bid reward video handler: the non-bid stand-in, loaded with the bid
 * token.
 */
public class MBBidRewardVideoHandler {
    private final MBRewardVideoHandler handler;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        handler = new MBRewardVideoHandler(context, placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        handler.setRewardVideoListener(listener);
    }

    public void playVideoMute(int muteState) {
        handler.playVideoMute(muteState);
    }

    public void loadFromBid(String bidToken) {
        handler.load(bidToken);
    }

    public void showFromBid(String userId, String customData) {
        handler.show(userId, customData);
    }

    public boolean isBidReady() {
        return handler.isReady();
    }

    public String getRequestId() {
        return handler.getRequestId();
    }

    public void clearVideoCache() {
        handler.clearVideoCache();
    }
}
