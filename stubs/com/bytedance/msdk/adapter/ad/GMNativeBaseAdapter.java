package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Map;

/**
 * Stand-in for the mediation host's base of Native adapters.
 */
public abstract class GMNativeBaseAdapter extends GMBaseAdapter {
    public GMAdSlotNative mGMAdSlotNative;

    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        mGMAdSlotNative = getGMAdSlot(GMAdSlotNative.class);
    }
}
