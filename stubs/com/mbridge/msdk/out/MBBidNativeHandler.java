/*
 * Forwards each call to a wrapped MBNativeHandler, loading with the bid token in place of the unit
 * id.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad network's bid self-rendered native handler: the non-bid stand-in, loaded with
 * the bid token.
 */
public class MBBidNativeHandler {
    private final MBNativeHandler handler;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        handler = new MBNativeHandler(properties, context);
    }

    public void setAdListener(NativeListener.NativeAdListener adListener) {
        handler.setAdListener(adListener);
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener trackingListener) {
        handler.setTrackingListener(trackingListener);
    }

    public void bidLoad(String bidToken) {
        handler.load(bidToken);
    }

    public void registerView(View view, List<View> clickViews, Campaign campaign) {
        handler.registerView(view, clickViews, campaign);
    }

    public void unregisterView(View view, List<View> clickViews, Campaign campaign) {
        handler.unregisterView(view, clickViews, campaign);
    }

    public void bidRelease() {
        handler.release();
    }
}
