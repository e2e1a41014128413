package com.sigmob.sdk.rewardVideoAd;

/**
 * Set on the manager; told the result of each load, success or failure.
 */
public interface AdListener {
    /**
     * Runs for every load, success or failure, before that load's own LoadCallback.
     */
    void onAdLoadResult(LoadResult result);
}
