package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad network's self-rendered native handler. It serves no real ad: a load with a
 * unit id fills at once with "ad_num" of the stand-in's numbered campaigns, and registered click
 * views report clicks.
 */
public class MBNativeHandler {
    private static final String UNIT_ID = "unit_id";
    /** Numbers the campaigns that this stand-in serves, so that each has its own text and urls. */
    private static int campaignCount;

    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener adListener;
    private NativeListener.NativeTrackingListener trackingListener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put(UNIT_ID, unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Told of redirections and downloads, which only a person's click starts. */
    public void setTrackingListener(NativeListener.NativeTrackingListener trackingListener) {
        this.trackingListener = trackingListener;
    }

    public void load() {
        load((String) properties.get(UNIT_ID));
    }

    /** Loads the ads for the given token; a non-bid load passes its unit id. */
    void load(String token) {
        if (adListener == null) {
            return;
        }
        String unitId = (String) properties.get(UNIT_ID);
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(token)) {
            adListener.onAdLoadError("no fill: empty unit id or bid token");
            return;
        }
        Object adNum = properties.get("ad_num");
        int count = adNum instanceof Integer ? (Integer) adNum : 1;
        List<Campaign> campaigns = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            campaigns.add(new Campaign(unitId, ++campaignCount));
        }
        // This stub delivers campaigns synchronously inside load; the real handler fetches them
        // over the network and calls back later.
        adListener.onAdLoaded(campaigns, 0);
    }

    public void registerView(View view, List<View> clickViews, final Campaign campaign) {
        for (View clickView : clickViews) {
            if (clickView != null) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) {
                            adListener.onAdClick(campaign);
                        }
                    }
                });
            }
        }
        if (adListener != null) {
            adListener.onLoggingImpression(0);
        }
    }

    public void unregisterView(View view, List<View> clickViews, Campaign campaign) {
        for (View clickView : clickViews) {
            if (clickView != null) {
                clickView.setOnClickListener(null);
            }
        }
    }

    public void release() {
        adListener = null;
        trackingListener = null;
    }
}
