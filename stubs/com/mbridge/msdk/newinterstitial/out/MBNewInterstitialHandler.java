package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;

import java.util.UUID;

/**
 * Stand-in for the ad network's full-screen video handler. It serves no real ad: a load with a unit
 * id fills at once, and a show of a filled ad plays it through at once.
 */
public class MBNewInterstitialHandler {
    private final String unitId;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private String requestId;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRewardVideoListener(NewInterstitialListener listener) {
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
                listener.onResourceLoadFail(ids, "no fill: empty unit id or bid token");
            }
            return;
        }
        requestId = UUID.randomUUID().toString();
        if (listener != null) {
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        }
    }

    public void show() {
        boolean ready = isReady();
        requestId = null;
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
