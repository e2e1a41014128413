/*
 * Holds the host's reward slot settings unchanged; the custom data map is kept as passed.
 */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Stand-in for the mediation host's reward video slot.
 */
public class GMAdSlotRewardVideo {
    private final boolean muted;
    private final String userID;
    private final Map<String, String> customData;
    private final String rewardName;
    private final int rewardAmount;

    public GMAdSlotRewardVideo(boolean muted, String userID, Map<String, String> customData, String rewardName,
                               int rewardAmount) {
        this.muted = muted;
        this.userID = userID;
        this.customData = customData;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getUserID() {
        return userID;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
