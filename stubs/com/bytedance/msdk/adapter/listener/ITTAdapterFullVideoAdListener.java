package com.bytedance.msdk.adapter.listener;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the mediation host's full-screen video ad listener.
 */
public interface ITTAdapterFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();
}
