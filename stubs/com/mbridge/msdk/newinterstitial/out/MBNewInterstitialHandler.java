package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.StandInVideoHandler;

/**
 * Stand-in for the ad network's full-screen video handler. It serves no real ad: a load with a unit
 * id fills at once, and a show of a filled ad plays it through at once.
 */
public class MBNewInterstitialHandler extends StandInVideoHandler {
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRewardVideoListener(NewInterstitialListener listener) {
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
        // Reports at once within load here; the real handler loads over the network first.
        if (filled) {
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        } else {
            listener.onResourceLoadFail(ids, "no fill: empty unit id or bid token");
        }
    }

    public void show() {
        boolean ready = takeForShow();
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, null);
        } else {
            listener.onShowFail(ids, "ad is not ready");
        }
    }
}
