/*
 * Runs each adapter against a real Activity and prints what the host hears. It covers a
 * full-screen and a rewarded video ad, each loaded first without and then with a bid token,
 * followed by one template native load and one self-rendered native load. Every run uses a fresh
 * printing HostEvents and sets the ad's own listeners only after the load has delivered the ad.
 * Each run ends with onDestroy, so the destroyed flag can be printed.
 */
package com.bytedance.msdk.adapter.mintegral;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.bytedance.msdk.adapter.ad.GMBaseAdapter;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.nativex.view.MBMediaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

/**
 * Plays the mediation host with the Mintegral adapters, under Robolectric with a real Activity, and
 * prints what the host is told. Left out of the default test run:
 * mvn -q test -Dtest=MintegralAdapterExample
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterExample {
    /**
     * Built and taken through setup by Robolectric, so the adapters get a set-up Activity rather
     * than a bare Context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void run() {
        GMAdSlotFullVideo fullVideoSlot = new GMAdSlotFullVideo(true);
        fullScreen("full_video", new MintegralFullVideoAdapter(), fullVideoSlot, null);
        fullScreen("full_video", new MintegralFullVideoAdapter(), fullVideoSlot, "full-bid-token");
        // The arguments are a user id and custom data keyed by network name. The last two are the
        // reward name and amount that the reward test expects the adapter to fall back to when the
        // network gives no reward info.
        GMAdSlotRewardVideo rewardSlot = new GMAdSlotRewardVideo(false, "user_42",
                Collections.singletonMap("mintegral", "level=3"), "gold", 5);
        fullScreen("reward_video", new MintegralRewardVideoAdapter(), rewardSlot, null);
        fullScreen("reward_video", new MintegralRewardVideoAdapter(), rewardSlot, "reward-bid-token");
        templateNative();
        selfRenderedNative();
    }

    private static void printStatus(TTBaseAd ad) {
        System.out.println("isReadyStatus: " + ad.isReadyStatus() + ", getReqId: " + ad.getReqId());
    }

    /**
     * Expects the load to have delivered an ad by the time loadAd returns; loadedAds.get(0) throws
     * if none arrived. The host callback is set before showAd, so the show, reward and close
     * events are recorded.
     */
    private void fullScreen(String name, GMBaseAdapter adapter, Object slot, String adm) {
        System.out.println("== " + name + ", adm=" + adm);
        HostEvents host = new HostEvents(true);
        // The arguments are the slot, an id, the unit id, the bid token or null, the ad count and
        // the listener that receives the load result.
        adapter.setAdapterConfig(slot, "rit_" + name, name + "_unit_1", adm, 1, host);
        adapter.loadAd(activity, new HashMap<String, Object>());
        TTBaseAd ad = host.loadedAds.get(0);
        ad.setTTAdatperCallback(host);
        printStatus(ad);
        ad.showAd(activity, null);
        ad.onDestroy();
        System.out.println("hasDestroyed: " + ad.hasDestroyed());
    }

    private void templateNative() {
        System.out.println("== Template native ads, 320 dp wide");
        HostEvents host = new HostEvents(true);
        MintegralNativeAdapter adapter = new MintegralNativeAdapter();
        // Asks for two ads from a slot 320 wide; the template test expects a render size of
        // 320x250 from this slot.
        adapter.setAdapterConfig(new GMAdSlotNative(false, 1, 320, 0), "rit_native", "native_unit_1", null, 2, host);
        adapter.loadAd(activity, new HashMap<String, Object>());
        System.out.println("ads loaded: " + host.loadedAds.size());
        TTBaseAd ad = host.loadedAds.get(0);
        // Set before render so the impression and render events are recorded.
        ad.setTTNativeAdListener(host);
        ad.render();
        printStatus(ad);
        System.out.println("clicking its ad view");
        ad.getAdView().performClick();
        ad.onDestroy();
        System.out.println("hasDestroyed: " + ad.hasDestroyed());

        System.out.println("== Template native ads with a plain Context");
        // Reuses the same adapter with the application Context. The template test expects this
        // load to fail, so a load-failed entry is printed by the host created above.
        adapter.loadAd(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
    }

    private void selfRenderedNative() {
        System.out.println("== Self-rendered native ads");
        HostEvents host = new HostEvents(true);
        MintegralNativeAdapter adapter = new MintegralNativeAdapter();
        adapter.setAdapterConfig(new GMAdSlotNative(false, 2, 0, 0), "rit_native", "native_unit_2", null, 2, host);
        adapter.loadAd(activity, new HashMap<String, Object>());
        for (TTBaseAd loaded : host.loadedAds) {
            System.out.println("ad: title=" + loaded.getTitle() + ", description=" + loaded.getAdDescription()
                    + ", icon=" + loaded.getIconUrl() + ", image=" + loaded.getImageUrl()
                    + ", action=" + loaded.getActionText() + ", package=" + loaded.getPackageName()
                    + ", rating=" + loaded.getRating() + ", source=" + loaded.getSource()
                    + ", imageMode=" + loaded.getImageMode() + ", interactionType=" + loaded.getInteractionType());
        }
        TTBaseAd ad = host.loadedAds.get(0);
        // The container holds a media view with a fresh id and a button. The binder names the
        // media view by that id so the adapter can find it inside the container.
        TTNativeAdView adView = new TTNativeAdView(activity);
        TTMediaView mediaView = new TTMediaView(activity);
        mediaView.setId(View.generateViewId());
        Button button = new Button(activity);
        adView.addView(mediaView);
        adView.addView(button);
        // Listeners are set before registering so this ad's video, click and download events are
        // printed.
        ad.setTTNativeAdListener(host);
        ad.setTTVideoListener(host);
        ad.setTTAdAppDownloadListener(host);
        ad.registerViewForInteraction(adView, Collections.<View>singletonList(button), null,
                new GMViewBinder(mediaView.getId()));
        System.out.println("AdChoice badge in place: " + (adView.findViewById(R.id.tt_mediation_mtg_ad_choice) != null)
                + ", media view in place: " + (mediaView.getChildAt(0) instanceof MBMediaView));
        System.out.println("clicking the button");
        button.performClick();
        // After unregisterView, the second click is expected to print no host event.
        ad.unregisterView();
        System.out.println("clicking the button after unregisterView");
        button.performClick();
        System.out.println("getAdLogoView: " + ad.getAdLogoView().getClass().getSimpleName());
        ad.onDestroy();
        System.out.println("hasDestroyed: " + ad.hasDestroyed());
    }
}
