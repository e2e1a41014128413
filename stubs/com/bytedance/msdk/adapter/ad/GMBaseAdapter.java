package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mediation host's adapter base: the host hands an adapter its slot and ids with
 * setAdapterConfig, and the notify methods pass load results to the host's listener.
 */
public abstract class GMBaseAdapter {

    /** The host's side of a load: what an adapter reports for it. */
    public interface AdLoadListener {
        void onAdLoaded(List<TTBaseAd> ads);

        void onAdFailed(AdError adError);

        void onAdVideoCache(TTBaseAd ad, AdError adError);
    }

    private Object gmAdSlot;
    private String adapterRit;
    private String adSlotId;
    private String adm;
    private int adLoadCount;
    private AdLoadListener adLoadListener;

    public void setAdapterConfig(Object gmAdSlot, String adapterRit, String adSlotId, String adm, int adLoadCount,
                                 AdLoadListener adLoadListener) {
        this.gmAdSlot = gmAdSlot;
        this.adapterRit = adapterRit;
        this.adSlotId = adSlotId;
        this.adm = adm;
        this.adLoadCount = adLoadCount;
        this.adLoadListener = adLoadListener;
    }

    /** Each subclass takes the host's slot here when it is of its own type. */
    public abstract void loadAd(Context context, Map<String, Object> map);

    /** The host's slot when it is of the given type, else null. */
    <T> T getGMAdSlot(Class<T> type) {
        return type.isInstance(gmAdSlot) ? type.cast(gmAdSlot) : null;
    }

    public String getAdm() {
        return adm;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public String getAdapterRit() {
        return adapterRit;
    }

    public int getAdLoadCount() {
        return adLoadCount;
    }

    public void notifyAdLoaded(TTBaseAd ad) {
        notifyAdLoaded(Collections.singletonList(ad));
    }

    public void notifyAdLoaded(List<TTBaseAd> ads) {
        if (adLoadListener != null) {
            adLoadListener.onAdLoaded(ads);
        }
    }

    public void notifyAdFailed(AdError adError) {
        if (adLoadListener != null) {
            adLoadListener.onAdFailed(adError);
        }
    }

    public void notifyAdVideoCache(TTBaseAd ad, AdError adError) {
        if (adLoadListener != null) {
            adLoadListener.onAdVideoCache(ad, adError);
        }
    }

    public void notifyLoadFailBecauseGMAdSlotIsNull() {
        notifyAdFailed(new AdError("GMAdSlot is null"));
    }

    public abstract String getSdkVersion();

    public abstract String getAdNetWorkName();

    public abstract void destroy();
}
