/*
 * loadAd only casts the host's slot, giving null when mistyped.
 */
package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.Map;

/**
 * Stand-in for the mediation host's base of FullVideo adapters.
 */
public abstract class GMFullVideoBaseAdapter extends GMBaseAdapter {
    public GMAdSlotFullVideo mGMAdSlotFullVideo;

    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        mGMAdSlotFullVideo = getGMAdSlot(GMAdSlotFullVideo.class);
    }
}
