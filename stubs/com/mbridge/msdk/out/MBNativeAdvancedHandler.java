/*
 * A load with non-empty unit id and token builds an empty FrameLayout, sized from the last
 * setNativeViewSize call, that reports clicks. It also keeps the token and a random request id,
 * then reports success. isReady(token) matches only that token, and release drops the view, token
 * and id.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.UUID;

/**
 * Stand-in for the ad network's template (advanced) native handler. It renders no real ad: a load
 * with a unit id creates an empty view group of the set size, whose clicks are reported.
 */
public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final String unitId;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private int width;
    private int height;
    private ViewGroup adViewGroup;
    private String loadedToken;
    private String requestId;
    private boolean impressionLogged;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** 1 plays muted, 2 with sound; this stand-in plays no sound either way. */
    public void setPlayMuteState(int muteState) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loadByToken(unitId);
    }

    public void loadByToken(String token) {
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.onLoadFailed(ids, "no fill: empty unit id or bid token");
            }
            return;
        }
        adViewGroup = new FrameLayout(activity);
        adViewGroup.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        adViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ids);
                }
            }
        });
        loadedToken = token;
        requestId = UUID.randomUUID().toString();
        impressionLogged = false;
        if (listener != null) {
            listener.onLoadSuccessed(ids);
        }
    }

    public boolean isReady() {
        return adViewGroup != null;
    }

    public boolean isReady(String token) {
        return adViewGroup != null && token != null && token.equals(loadedToken);
    }

    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    public String getRequestId() {
        return requestId;
    }

    /** The ad is on screen: its impression is logged once. */
    public void onResume() {
        if (adViewGroup != null && !impressionLogged) {
            impressionLogged = true;
            if (listener != null) {
                listener.onLogImpression(ids);
            }
        }
    }

    public void onPause() {
    }

    public void release() {
        adViewGroup = null;
        loadedToken = null;
        requestId = null;
    }
}
