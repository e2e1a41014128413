package com.bytedance.msdk.api.reward;

import java.util.Map;

/**
 * Stand-in for the mediation host's reward of a watched reward video.
 */
public interface RewardItem {
    boolean rewardVerify();

    String getRewardName();

    float getAmount();

    Map<String, Object> getCustomData();
}
