/*
 * Loads full-screen video ads through the adapter under Robolectric and checks the events the host
 * receives. One test runs the real flow with and without a bid token, and one loads with no slot.
 * A third replaces the network handler with a Mockito mock and drives its listener by hand to
 * check late, repeated and post-destroy callbacks.
 */
package com.bytedance.msdk.adapter.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MintegralFullVideoAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by every step of a test. Events are cleared per loop, but loadedAds keeps growing,
     * which is why load takes the last ad.
     */
    private final HostEvents host = new HostEvents(false);

    private TTBaseAd load(GMAdSlotFullVideo slot, String adm) {
        MintegralFullVideoAdapter adapter = new MintegralFullVideoAdapter();
        adapter.setAdapterConfig(slot, "rit", "unit1", adm, 1, host);
        adapter.loadAd(activity, new HashMap<String, Object>());
        // Returns null when nothing loaded, as when the slot is missing.
        return host.loadedAds.isEmpty() ? null : host.loadedAds.get(host.loadedAds.size() - 1);
    }

    @Test
    public void loadsShowsAndDestroysWithAndWithoutBid() {
        for (String adm : new String[]{null, "bid-token"}) {
            host.events.clear();
            TTBaseAd ad = load(new GMAdSlotFullVideo(true), adm);
            ad.setTTAdatperCallback(host);
            assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, ad.isReadyStatus());
            assertNotNull(ad.getReqId());
            ad.showAd(activity, null);
            // The whole show sequence is expected to be recorded by the time showAd returns.
            assertEquals(Arrays.asList("loaded 1", "video cached", "show", "video complete", "close"), host.events);
            ad.onDestroy();
            assertTrue(ad.hasDestroyed());
        }
    }

    @Test
    public void missingSlotFails() {
        load(null, null);
        assertEquals(Arrays.asList("load failed: GMAdSlot is null"), host.events);
    }

    @Test
    public void onlyFirstResultReachesHostAndEventsStopAfterDestroy() {
        // Every handler constructed inside the block is a mock whose isReady answers true, so
        // readiness then depends only on the adapter's own state.
        try (MockedConstruction<MBNewInterstitialHandler> handlers = mockConstruction(MBNewInterstitialHandler.class,
                (handler, context) -> when(handler.isReady()).thenReturn(true))) {
            TTBaseAd ad = load(new GMAdSlotFullVideo(false), "");
            MBNewInterstitialHandler handler = handlers.constructed().get(0);
            verify(handler).playVideoMute(2);
            // Captures the listener the adapter registered, so the test can call it as the network
            // would.
            ArgumentCaptor<NewInterstitialListener> captor = ArgumentCaptor.forClass(NewInterstitialListener.class);
            verify(handler).setInterstitialVideoListener(captor.capture());
            NewInterstitialListener listener = captor.getValue();

            listener.onLoadCampaignSuccess(null);
            ad = host.loadedAds.get(0);
            ad.setTTAdatperCallback(host);
            assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_READY, ad.isReadyStatus());
            // After the first success, a late failure and a repeated success are not forwarded,
            // but a click still is. The ad is then expected to read as not ready even though the
            // handler says ready.
            listener.onResourceLoadFail(null, "late failure");
            listener.onLoadCampaignSuccess(null);
            listener.onAdClicked(null);
            assertEquals(Arrays.asList("loaded 1", "click"), host.events);
            assertEquals(GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY, ad.isReadyStatus());

            // After onDestroy, show and close callbacks add nothing, so the list stays at its two
            // entries.
            ad.onDestroy();
            listener.onAdShow(null);
            listener.onAdClose(null, null);
            assertEquals(2, host.events.size());
            assertFalse(host.events.contains("show"));
        }
    }
}
