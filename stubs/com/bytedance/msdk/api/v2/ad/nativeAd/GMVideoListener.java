package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Stand-in for the mediation host's native video listener.
 */
public interface GMVideoListener {
    void onVideoStart();
}
