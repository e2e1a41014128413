/*
 * Implements every host listener an adapter may call. Each callback appends a short text to events
 * in call order, and onAdLoaded also keeps the ads in loadedAds so tests can drive them next.
 * Several callbacks share one text, such as show, click and close for both full-screen and
 * rewarded ads, so one expected list fits both kinds. When print is true, each text is also
 * written to standard output as it arrives.
 */
package com.bytedance.msdk.adapter.mintegral;

import android.view.View;

import com.bytedance.msdk.adapter.ad.GMBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterFullVideoAdListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMAppDownloadListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the mediation host's listeners for the tests and the example: records each event that an
 * adapter tells the host, in order, and prints it when asked to.
 */
class HostEvents implements GMBaseAdapter.AdLoadListener, ITTAdapterFullVideoAdListener, GMRewardedAdListener,
        GMNativeExpressAdListener, GMVideoListener, GMAppDownloadListener {
    /**
     * Tests read, clear and compare this list directly, so the exact wording of each entry is part
     * of what they assert.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Grows across loads and is never cleared here; callers either clear it themselves or take its
     * last entry.
     */
    final List<TTBaseAd> loadedAds = new ArrayList<>();
    private final boolean print;

    HostEvents(boolean print) {
        this.print = print;
    }

    private void add(String event) {
        events.add(event);
        if (print) {
            System.out.println("  host is told: " + event);
        }
    }

    @Override
    public void onAdLoaded(List<TTBaseAd> ads) {
        loadedAds.addAll(ads);
        // One entry per call rather than per ad, so two ads delivered together give the single
        // entry loaded 2.
        add("loaded " + ads.size());
    }

    @Override
    public void onAdFailed(AdError adError) {
        add("load failed: " + adError.getMessage());
    }

    @Override
    public void onAdVideoCache(TTBaseAd ad, AdError adError) {
        add("video cached");
    }

    @Override
    public void onFullVideoAdShow() {
        add("show");
    }

    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        add("show failed: " + adError.getMessage());
    }

    @Override
    public void onFullVideoAdClick() {
        add("click");
    }

    @Override
    public void onFullVideoAdClosed() {
        add("close");
    }

    @Override
    public void onVideoComplete() {
        add("video complete");
    }

    @Override
    public void onRewardedAdShow() {
        add("show");
    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // The amount is concatenated as returned, which the tests see as 5.0 for a slot amount of
        // 5.
        add("reward verify=" + rewardItem.rewardVerify() + " name=" + rewardItem.getRewardName()
                + " amount=" + rewardItem.getAmount());
    }

    @Override
    public void onRewardedAdClosed() {
        add("close");
    }

    @Override
    public void onRewardedAdShowFail(AdError adError) {
        add("show failed: " + adError.getMessage());
    }

    @Override
    public void onRewardClick() {
        add("click");
    }

    @Override
    public void onAdClick() {
        add("click");
    }

    @Override
    public void onAdShow() {
        add("impression");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        add("render failed: " + msg + " " + code);
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        // The casts drop any fraction, so a size of 320.7 by 250.0 reads 320x250.
        add("render success " + (int) width + "x" + (int) height);
    }

    @Override
    public void onVideoStart() {
        add("video start");
    }

    @Override
    public void onDownloadStarted() {
        add("download started");
    }

    @Override
    public void onDownloadProgress(long totalBytes, long currBytes, int progress, int status) {
        // Only the percentage is kept; the byte counts and the status are dropped.
        add("download progress " + progress);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        add("download finished");
    }
}
