/*
 * Loads rewarded video ads through the adapter and checks the reward the host is told about. One
 * test runs the real flow with a bid token. The other mocks the network handler, which answers
 * ready, and closes the ad by hand with and without reward info.
 */
package com.bytedance.msdk.adapter.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MintegralRewardVideoAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostEvents host = new HostEvents(false);
    /**
     * The user id is user1 and custom1 is the custom data under the map's one key. The reward is
     * gold with an amount of 5, which is expected to be used when no reward info arrives.
     */
    private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo(false, "user1",
            Collections.singletonMap("mintegral", "custom1"), "gold", 5);

    @Test
    public void loadsShowsAndVerifiesTheRewardBeforeClose() {
        MintegralRewardVideoAdapter adapter = new MintegralRewardVideoAdapter();
        adapter.setAdapterConfig(slot, "rit", "unit1", "bid-token", 1, host);
        adapter.loadAd(activity, new HashMap<String, Object>());
        TTBaseAd ad = host.loadedAds.get(0);
        ad.setTTAdatperCallback(host);
        assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, ad.isReadyStatus());
        ad.showAd(activity, null);
        // The reward entry comes before close and carries the network's own reward name and
        // amount.
        assertEquals(Arrays.asList("loaded 1", "video cached", "show", "video complete",
                "reward verify=true name=coin amount=10.0", "close"), host.events);
        ad.onDestroy();
        assertTrue(ad.hasDestroyed());
    }

    @Test
    public void rewardFallsBackToTheSlotAndUnparsableAmountIsZero() {
        try (MockedConstruction<MBRewardVideoHandler> handlers = mockConstruction(MBRewardVideoHandler.class,
                (handler, context) -> when(handler.isReady()).thenReturn(true))) {
            MintegralRewardVideoAdapter adapter = new MintegralRewardVideoAdapter();
            adapter.setAdapterConfig(slot, "rit", "unit1", null, 1, host);
            adapter.loadAd(activity, new HashMap<String, Object>());
            MBRewardVideoHandler handler = handlers.constructed().get(0);
            ArgumentCaptor<RewardVideoListener> captor = ArgumentCaptor.forClass(RewardVideoListener.class);
            verify(handler).setRewardVideoListener(captor.capture());
            RewardVideoListener listener = captor.getValue();
            listener.onLoadSuccess(null);
            TTBaseAd ad = host.loadedAds.get(0);
            ad.setTTAdatperCallback(host);

            ad.showAd(activity, null);
            // show is expected to receive the slot's user id and its custom data value.
            verify(handler).show("user1", "custom1");
            // Each close reports a reward and then close. With null info, the reward is the slot's
            // gold and 5 with verify false. With info, it uses the info's name and verify, and the
            // amount ten, which does not parse as a number, becomes 0.0.
            listener.onAdClose(null, null);
            listener.onAdClose(null, new RewardInfo(true, "gem", "ten"));
            assertEquals(Arrays.asList("loaded 1", "reward verify=false name=gold amount=5.0", "close",
                    "reward verify=true name=gem amount=0.0", "close"), host.events);
        }
    }
}
