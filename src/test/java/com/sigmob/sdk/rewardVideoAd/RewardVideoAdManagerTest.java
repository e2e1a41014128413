/*
 * Checks RewardVideoAdManager's load results through two channels at once. The load helper
 * installs a listener and passes a per-call callback, and each appends to its own list so the
 * tests can compare what both saw. One test checks readiness, request id and kept units before and
 * after release. The other loads an empty placement after a good one and expects a failure that
 * also undoes the earlier load.
 */
package com.sigmob.sdk.rewardVideoAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdManagerTest {
    private final RewardVideoAdManager manager = new RewardVideoAdManager();
    private final List<LoadResult> listenerResults = new ArrayList<>();
    private final List<LoadResult> callbackResults = new ArrayList<>();

    /**
     * Sets a fresh listener on every call; JUnit 4 builds a new test instance per test method, so
     * both lists start empty in each test.
     */
    private void load(String placementId) {
        manager.setAdListener(new AdListener() {
            @Override
            public void onAdLoadResult(LoadResult result) {
                listenerResults.add(result);
            }
        });
        manager.loadWithListener(new LoadAdRequest(placementId), new LoadCallback() {
            @Override
            public void onLoadResult(LoadResult result) {
                callbackResults.add(result);
            }
        });
    }

    @Test
    public void loadKeepsTheUnitsUntilRelease() {
        load("p1");
        assertEquals(1, callbackResults.size());
        assertTrue(callbackResults.get(0).isSuccess());
        // List equality requires that the listener got the same results, in the same order, as the
        // callback.
        assertEquals(callbackResults, listenerResults);
        assertTrue(manager.isReady());
        assertNotNull(manager.getRequestId());
        List<BaseAdUnit> units = manager.getAdUnits();
        assertEquals(1, units.size());
        assertEquals("p1", units.get(0).getPlacementId());
        assertEquals(manager.getRequestId(), units.get(0).getRequestId());

        manager.release();
        assertFalse(manager.isReady());
        assertNull(manager.getRequestId());
    }

    @Test
    public void emptyPlacementIsRefusedAndClearsAnEarlierLoad() {
        load("p1");
        load("");
        // Index 1 is the empty placement's result, because the first load added index 0.
        LoadResult result = callbackResults.get(1);
        assertFalse(result.isSuccess());
        assertTrue(result.getCode() != 0);
        assertNotNull(result.getMessage());
        assertEquals(result, listenerResults.get(1));
        assertFalse(manager.isReady());
        assertNull(manager.getRequestId());
    }
}
