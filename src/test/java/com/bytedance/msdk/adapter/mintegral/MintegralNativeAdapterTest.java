/*
 * Loads native ads through the adapter in both styles, template and self-rendered, and checks what
 * the host is told. Some tests use the adapter's real flow. Others make every network handler a
 * Mockito mock, capture the listener each handler is given and call it by hand. Those tests show
 * that a load of several ads builds one handler per ad and reports the loaded ads in one
 * onAdLoaded call once every handler has answered.
 */
package com.bytedance.msdk.adapter.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.widget.MBAdChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MintegralNativeAdapterTest {
    /**
     * TEMPLATE is 320 wide, which the render test expects back as the render width.
     */
    private static final GMAdSlotNative TEMPLATE = new GMAdSlotNative(false, 1, 320, 0);
    private static final GMAdSlotNative SELF_RENDERED = new GMAdSlotNative(true, 2, 0, 0);

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HostEvents host = new HostEvents(false);

    /**
     * Clears both host lists first so each assertion sees only this load. An origin type goes into
     * the extras under tt_ad_origin_type only when one is given.
     */
    private void load(GMAdSlotNative slot, String adm, int count, Context context, Integer originType) {
        host.events.clear();
        host.loadedAds.clear();
        Map<String, Object> extras = new HashMap<>();
        if (originType != null) {
            extras.put("tt_ad_origin_type", originType);
        }
        MintegralNativeAdapter adapter = new MintegralNativeAdapter();
        adapter.setAdapterConfig(slot, "rit", "unit1", adm, count, host);
        adapter.loadAd(context, extras);
    }

    @Test
    public void templateAdsLoadRenderAndReportClicks() {
        load(TEMPLATE, null, 2, activity, null);
        assertEquals(Arrays.asList("loaded 2"), host.events);
        TTBaseAd ad = host.loadedAds.get(1);
        ad.setTTNativeAdListener(host);
        ad.render();
        ad.getAdView().performClick();
        // Rendering records impression and then render success before the click. The slot has
        // width 320 and height 0, and the test expects a height of 250.
        assertEquals(Arrays.asList("loaded 2", "impression", "render success 320x250", "click"), host.events);
    }

    @Test
    public void originTypeInExtrasOverridesTheStyle() {
        // The origin type in the extras wins over the slot: 1 gives an express ad from a
        // self-rendered slot, and 2 gives a non-express ad from a template slot. 3 makes the load
        // fail with the adapter's render-type message.
        load(SELF_RENDERED, null, 1, activity, 1);
        assertTrue(host.loadedAds.get(0).isExpressAd());
        load(TEMPLATE, null, 1, activity, 2);
        assertFalse(host.loadedAds.get(0).isExpressAd());
        load(TEMPLATE, null, 1, activity, 3);
        assertEquals(Arrays.asList("load failed: 渲染类型错误"), host.events);
    }

    @Test
    public void templateLoadRules() {
        // With a bid token only one ad is loaded, although three were asked for.
        load(TEMPLATE, "bid-token", 3, activity, null);
        assertEquals(Arrays.asList("loaded 1"), host.events);
        TTBaseAd ad = host.loadedAds.get(0);
        ad.setTTNativeAdListener(host);
        // Render after onDestroy is expected to report a render failure with code -99999 as the
        // second entry.
        ad.onDestroy();
        ad.render();
        assertEquals("render failed: 渲染失败 -99999", host.events.get(1));

        // A template load with the application Context instead of an Activity is expected to fail
        // at once.
        load(TEMPLATE, null, 1, RuntimeEnvironment.getApplication(), null);
        assertEquals(Arrays.asList("load failed: 需要Activity ,但传的是context"), host.events);
    }

    @Test
    public void selfRenderedAdsBindCampaignsAndViews() {
        load(SELF_RENDERED, null, 2, activity, null);
        assertEquals(Arrays.asList("loaded 2"), host.events);
        TTBaseAd ad = host.loadedAds.get(1);
        // The title ends with a number that the description and icon URL must repeat, which ties
        // all these fields to the same ad.
        String number = ad.getTitle().substring("Stand-in app ".length());
        assertEquals("Stand-in ad " + number + " of unit unit1", ad.getAdDescription());
        assertEquals("https://ads.example.com/unit1/icon_" + number + ".png", ad.getIconUrl());
        assertEquals(ad.getTitle(), ad.getSource());
        assertEquals("install", ad.getActionText());
        assertEquals(4, ad.getInteractionType());

        TTNativeAdView adView = new TTNativeAdView(activity);
        TTMediaView mediaView = new TTMediaView(activity);
        mediaView.setId(View.generateViewId());
        Button button = new Button(activity);
        adView.addView(mediaView);
        adView.addView(button);
        ad.setTTNativeAdListener(host);
        ad.setTTVideoListener(host);
        List<View> clickViews = Collections.singletonList(button);
        GMViewBinder binder = new GMViewBinder(mediaView.getId());
        ad.registerViewForInteraction(adView, clickViews, null, binder);
        // Registering twice must still leave only one choice badge among the container's children,
        // which the loop below counts.
        ad.registerViewForInteraction(adView, clickViews, null, binder);
        int badges = 0;
        for (int i = 0; i < adView.getChildCount(); i++) {
            badges += adView.getChildAt(i) instanceof MBAdChoice ? 1 : 0;
        }
        assertEquals(1, badges);
        assertTrue(adView.findViewById(R.id.tt_mediation_mtg_ad_choice) instanceof MBAdChoice);
        // The adapter is expected to place the network's media view as the first child of the
        // bound media view.
        assertTrue(mediaView.getChildAt(0) instanceof MBMediaView);

        button.performClick();
        // Only entries 3 to 5 are checked: the click is expected to yield video start, impression
        // and click, in that order.
        assertEquals(Arrays.asList("video start", "impression", "click"), host.events.subList(3, 6));
        ad.unregisterView();
        button.performClick();
        // The size staying at six shows that a click after unregisterView reaches no listener.
        assertEquals(6, host.events.size());
    }

    private static Campaign campaign(String adCall) {
        Campaign campaign = mock(Campaign.class);
        when(campaign.getAdCall()).thenReturn(adCall);
        return campaign;
    }

    @Test
    public void campaignsAreReportedOnceTogetherAndTrackDownloads() {
        // With a count of 2, two handlers are constructed, one per ad, and each is given its own
        // listener.
        try (MockedConstruction<MBNativeHandler> handlers = mockConstruction(MBNativeHandler.class)) {
            load(SELF_RENDERED, null, 2, activity, null);
            ArgumentCaptor<NativeListener.NativeAdListener> adListeners =
                    ArgumentCaptor.forClass(NativeListener.NativeAdListener.class);
            verify(handlers.constructed().get(0)).setAdListener(adListeners.capture());
            verify(handlers.constructed().get(1)).setAdListener(adListeners.capture());
            // The first handler's answer alone reports nothing; the host hears a single loaded 2
            // only after the second handler also answers.
            adListeners.getAllValues().get(0).onAdLoaded(Collections.singletonList(campaign("下载")), 0);
            assertTrue(host.events.isEmpty());
            adListeners.getAllValues().get(1).onAdLoaded(Collections.singletonList(campaign("Install")), 0);
            assertEquals(Arrays.asList("loaded 2"), host.events);
            // Each ad keeps its handler's order, and its interaction type follows the campaign's
            // ad call text: the first campaign gives 4 and Install gives 3.
            assertEquals(4, host.loadedAds.get(0).getInteractionType());
            assertEquals(3, host.loadedAds.get(1).getInteractionType());

            ArgumentCaptor<NativeListener.NativeTrackingListener> tracking =
                    ArgumentCaptor.forClass(NativeListener.NativeTrackingListener.class);
            // Download callbacks on the first handler's tracking listener go to the download
            // listener set on the first ad; a progress of 40 is recorded as download progress 40.
            verify(handlers.constructed().get(0)).setTrackingListener(tracking.capture());
            host.loadedAds.get(0).setTTAdAppDownloadListener(host);
            tracking.getValue().onDownloadStart(null);
            tracking.getValue().onDownloadProgress(40);
            tracking.getValue().onDownloadFinish(null);
            assertEquals(Arrays.asList("loaded 2", "download started", "download progress 40", "download finished"),
                    host.events);

            load(SELF_RENDERED, null, 1, activity, null);
            verify(handlers.constructed().get(2)).setAdListener(adListeners.capture());
            // An empty campaign list as the only answer ends the load with the no-ad failure
            // message.
            adListeners.getValue().onAdLoaded(Collections.<Campaign>emptyList(), 0);
            assertEquals(Arrays.asList("load failed: 请求成功，但无广告可用"), host.events);

            // A binder whose media view id is not in the container adds no null click view.
            TTNativeAdView adView = new TTNativeAdView(activity);
            load(SELF_RENDERED, null, 1, activity, null);
            verify(handlers.constructed().get(3)).setAdListener(adListeners.capture());
            adListeners.getValue().onAdLoaded(Collections.singletonList(campaign("install")), 0);
            // The binder names an id absent from the empty container and no click views are given,
            // yet the list handed to registerView must hold no null.
            host.loadedAds.get(0).registerViewForInteraction(adView, null, null, new GMViewBinder(View.generateViewId()));
            ArgumentCaptor<List<View>> registered = ArgumentCaptor.forClass(List.class);
            verify(handlers.constructed().get(3)).registerView(any(), registered.capture(), any());
            for (View view : registered.getValue()) {
                assertNotNull(view);
            }
        }
    }

    @Test
    public void batchesReportTheAdsThatLoadedEvenWhenOthersFail() {
        try (MockedConstruction<MBNativeHandler> handlers = mockConstruction(MBNativeHandler.class);
             MockedConstruction<MBNativeAdvancedHandler> templates = mockConstruction(MBNativeAdvancedHandler.class)) {
            // Two adapters load at once, each counting only its own callbacks; in the first,
            // an empty result comes before a loaded ad, and in the second the last ad fails.
            MintegralNativeAdapter first = new MintegralNativeAdapter();
            // This adapter is loaded outside load(), so its handlers come first in construction
            // order: listeners 0 and 1 belong to it, and 2 and 3 to the second adapter.
            first.setAdapterConfig(SELF_RENDERED, "rit", "unit1", null, 2, host);
            first.loadAd(activity, new HashMap<String, Object>());
            // load clears the host here, which drops nothing because the mocked handlers have not
            // answered yet.
            load(SELF_RENDERED, null, 2, activity, null);
            ArgumentCaptor<NativeListener.NativeAdListener> adListeners =
                    ArgumentCaptor.forClass(NativeListener.NativeAdListener.class);
            for (MBNativeHandler handler : handlers.constructed()) {
                verify(handler).setAdListener(adListeners.capture());
            }
            // Trace: listener 2 loads an ad and its adapter waits for listener 3. Listener 0 is
            // empty, then listener 1 loads, which completes the first adapter with one ad and
            // gives loaded 1. Listener 3 then fails, which completes the second adapter with its
            // one ad and gives a second loaded 1.
            adListeners.getAllValues().get(2).onAdLoaded(Collections.singletonList(campaign("install")), 0);
            adListeners.getAllValues().get(0).onAdLoaded(Collections.<Campaign>emptyList(), 0);
            adListeners.getAllValues().get(1).onAdLoaded(Collections.singletonList(campaign("install")), 0);
            adListeners.getAllValues().get(3).onAdLoadError("no fill");
            assertEquals(Arrays.asList("loaded 1", "loaded 1"), host.events);

            load(TEMPLATE, null, 2, activity, null);
            ArgumentCaptor<NativeAdvancedAdListener> templateListeners =
                    ArgumentCaptor.forClass(NativeAdvancedAdListener.class);
            for (MBNativeAdvancedHandler handler : templates.constructed()) {
                verify(handler).setAdListener(templateListeners.capture());
            }
            // These are the two template handlers of this load; one success and one failure still
            // report the one ad that loaded.
            templateListeners.getAllValues().get(0).onLoadSuccessed(null);
            templateListeners.getAllValues().get(1).onLoadFailed(null, "no fill");
            assertEquals(Arrays.asList("loaded 1"), host.events);
        }
    }
}
