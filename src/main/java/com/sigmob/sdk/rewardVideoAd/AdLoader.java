/*
 * Requests ads for a placement from AdServer and holds the answer. On success it stores the
 * request id and the ad units; on error it clears both through release. Either way it then reports
 * one LoadResult, first to the listener set with setAdListener and then to the callback passed
 * with that load, skipping whichever is null.
 */
package com.sigmob.sdk.rewardVideoAd;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.server.AdServer;

import java.util.List;

/**
 * Asks the ad server for a request's placement and keeps the ad units it answers with. It is ready
 * while it holds ad units.
 */
public class AdLoader {
    private final AdServer adServer = new AdServer();
    private AdListener adListener;
    private String requestId;
    /**
     * Null before any successful load and after an error or release; isReady treats null and an
     * empty list alike as not ready.
     */
    private List<BaseAdUnit> adUnits;

    public void load(LoadAdRequest loadAdRequest) {
        load(loadAdRequest, null);
    }

    public void load(LoadAdRequest loadAdRequest, final LoadCallback loadCallback) {
        adServer.request(loadAdRequest, new AdServer.Callback() {
            @Override
            public void onSuccess(String requestId, List<BaseAdUnit> adUnits) {
                AdLoader.this.requestId = requestId;
                AdLoader.this.adUnits = adUnits;
                deliver(new LoadResult(0, "success", true), loadCallback);
            }

            @Override
            public void onError(int code, String message) {
                // Clearing before delivery means a listener that checks isReady from inside the
                // callback already sees not ready.
                release();
                deliver(new LoadResult(code, message, false), loadCallback);
            }
        });
    }

    private void deliver(LoadResult result, LoadCallback loadCallback) {
        if (adListener != null) {
            adListener.onAdLoadResult(result);
        }
        if (loadCallback != null) {
            loadCallback.onLoadResult(result);
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isReady() {
        return adUnits != null && !adUnits.isEmpty();
    }

    public void release() {
        adUnits = null;
        requestId = null;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<BaseAdUnit> getAdUnits() {
        return adUnits;
    }
}
