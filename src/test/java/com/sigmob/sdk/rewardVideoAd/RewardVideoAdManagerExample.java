/*
 * Drives a RewardVideoAdManager through one load that has both an AdListener and a per-load
 * LoadCallback, printing each result. It then prints readiness, the request id and each ad unit,
 * releases the manager and prints readiness again. A second load with an empty placement id shows
 * what the callback gets for it.
 */
package com.sigmob.sdk.rewardVideoAd;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;

import org.junit.Test;

/**
 * Example of the reward video manager, left out of the default test run:
 * mvn -q test -Dtest=RewardVideoAdManagerExample
 */
public class RewardVideoAdManagerExample {

    private static String describe(LoadResult result) {
        return "success=" + result.isSuccess() + ", code=" + result.getCode() + ", message=" + result.getMessage();
    }

    @Test
    public void run() {
        RewardVideoAdManager manager = new RewardVideoAdManager();
        manager.setAdListener(new AdListener() {
            @Override
            public void onAdLoadResult(LoadResult result) {
                System.out.println("AdListener: " + describe(result));
            }
        });
        manager.loadWithListener(new LoadAdRequest("reward_placement_1"), new LoadCallback() {
            @Override
            public void onLoadResult(LoadResult result) {
                System.out.println("LoadCallback: " + describe(result));
            }
        });
        System.out.println("isReady: " + manager.isReady());
        System.out.println("requestId: " + manager.getRequestId());
        // Reads the units right after loadWithListener returns, so it relies on the result having
        // arrived by then.
        for (BaseAdUnit adUnit : manager.getAdUnits()) {
            System.out.println("ad unit: placement=" + adUnit.getPlacementId() + ", requestId=" + adUnit.getRequestId());
        }
        manager.release();
        System.out.println("after release, isReady: " + manager.isReady());

        manager.loadWithListener(new LoadAdRequest(""), new LoadCallback() {
            @Override
            public void onLoadResult(LoadResult result) {
                System.out.println("LoadCallback for an empty placement id: " + describe(result));
            }
        });
        System.out.println("isReady: " + manager.isReady());
    }
}
