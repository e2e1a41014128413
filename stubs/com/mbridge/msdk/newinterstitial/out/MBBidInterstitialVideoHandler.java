/*
 * Forwards each call to a wrapped MBNewInterstitialHandler, loading with the bid token where that
 * handler takes its unit id.
 */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

/**
 * Stand-in for the ad network's bid full-screen video handler: the non-bid stand-in, loaded with the
 * bid token.
 */
public class MBBidInterstitialVideoHandler {
    private final MBNewInterstitialHandler handler;

    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        handler = new MBNewInterstitialHandler(context, placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        handler.setInterstitialVideoListener(listener);
    }

    public void playVideoMute(int muteState) {
        handler.playVideoMute(muteState);
    }

    public void loadFromBid(String bidToken) {
        handler.load(bidToken);
    }

    public void showFromBid() {
        handler.show();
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
