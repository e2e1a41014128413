package com.sigmob.sdk.rewardVideoAd;

/**
 * Handed in with one load; told that load's result.
 */
public interface LoadCallback {
    /**
     * Runs after the AdListener for the same result, and only when one was passed to load.
     */
    void onLoadResult(LoadResult result);
}
