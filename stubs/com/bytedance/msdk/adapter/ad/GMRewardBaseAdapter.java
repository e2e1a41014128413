/*
 * loadAd only casts the host's slot, giving null when mistyped.
 */
package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Map;

/**
 * Stand-in for the mediation host's base of RewardVideo adapters.
 */
public abstract class GMRewardBaseAdapter extends GMBaseAdapter {
    public GMAdSlotRewardVideo mGMAdSlotRewardVideo;

    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        mGMAdSlotRewardVideo = getGMAdSlot(GMAdSlotRewardVideo.class);
    }
}
