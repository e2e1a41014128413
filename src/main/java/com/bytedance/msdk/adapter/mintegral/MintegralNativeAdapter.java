/*
 * Loads Mintegral native ads for the mediation layer and adapts them to its base ad type. There
 * are two paths: the express path, where the Mintegral SDK renders the ad view, and the native
 * path, where the app renders it from the ad's fields. loadAd picks the path from the
 * "tt_ad_origin_type" local extra, or from the slot's style type if that extra is absent. It then
 * creates adCount ad objects, and each one issues a single request, either a plain load or a load
 * by the adm bid token. All of them share loadCounter and ads, and whichever callback brings the
 * counter to adCount reports the whole batch as loaded, or as failed if the batch is empty. Later
 * SDK click, impression, video and download events are forwarded to the listeners held by each ad.
 */
package com.bytedance.msdk.adapter.mintegral;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.ad.GMNativeBaseAdapter;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MintegralNativeAdapter extends GMNativeBaseAdapter {
    // Counts this adapter's load callbacks; the adapter is notified once every requested ad has
    // reported back
    private final AtomicInteger loadCounter = new AtomicInteger(0);
    /**
     * Kept so that loadExpressAds can check for an Activity and so that native ads are built with
     * the same context.
     */
    private Context context;
    /**
     * Each pass of the load loop overwrites this field, so only the last ad created stays
     * referenced here; every ad still reaches ads through its own callback.
     */
    private MTNativeAd nativeAd;
    private MTExpressNativeAd expressAd;
    /**
     * Holds the ads that loaded in the current batch. It is cleared at the start of loadAd and
     * passed whole to notifyAdLoaded.
     */
    private List<TTBaseAd> ads = new ArrayList<>();
    private Map<String, TTBaseAd> maps = new HashMap<>();

    /**
     * An extra of 1 selects express and 2 selects native, while 3 fails at once. Any other value,
     * or no extra, falls back to style type 1 (express) or 2 (native); any other style type issues
     * no request. The extra must be an Integer, or the int cast throws.
     */
    @JProtect
    @Override
    public void loadAd(Context context, Map<String, Object> localExtras) {
        super.loadAd(context, localExtras);
        this.context = context;
        if (mGMAdSlotNative == null) {
            notifyLoadFailBecauseGMAdSlotIsNull();
            return;
        }
        // Both are reset before any request, because a count left over from an earlier load would
        // step past adCount, so the equality checks in the callbacks would never fire and the
        // batch would never be reported.
        loadCounter.set(0);
        ads.clear();
        Object object = localExtras.get("tt_ad_origin_type");
        if (object != null) {
            int adOriginType = (int) object;
            if (adOriginType == 1) {
                loadExpressAds();
                return;
            } else if (adOriginType == 2) {
                loadNativeAds();
                return;
            } else if (adOriginType == 3) {
                notifyAdFailed(new AdError("渲染类型错误"));
                return;
            }
        }
        if (mGMAdSlotNative.getAdStyleType() == 1) {
            loadExpressAds();
        } else if (mGMAdSlotNative.getAdStyleType() == 2) {
            loadNativeAds();
        }
    }
    /**
     * The express handler needs an Activity. With a plain Context the load fails without sending
     * any request.
     */
    @JProtect
    private void loadExpressAds() {
        if (context instanceof Activity) {
            // A bid token always means one ad. For example, with no token and a load count of 3,
            // three ad objects are created, and each one is told the total of 3 so its callbacks
            // can tell when the last result has come in.
            int adCount = !TextUtils.isEmpty(getAdm()) ? 1 : getAdLoadCount();
            for (int i = 0; i < adCount; i++) {
                expressAd = new MTExpressNativeAd((Activity) context);
                expressAd.startLoading(adCount);
            }
        } else {
            notifyAdFailed(new AdError("需要Activity ,但传的是context"));
        }
    }

    /**
     * This is the same fan-out as the express path, but without the Activity requirement.
     */
    @JProtect
    private void loadNativeAds() {
        int adCount = !TextUtils.isEmpty(getAdm()) ? 1 : getAdLoadCount();
        for (int i = 0; i < adCount; i++) {
            nativeAd = new MTNativeAd(context);
            nativeAd.startLoading(adCount);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getSdkVersion() {
        return "MAL_16.2.27";
    }

    @Override
    public String getAdNetWorkName() {
        return "mintegral";
    }

    /**
     * One app-rendered ad. It keeps whichever handler its request path created, plus the first
     * campaign that handler returned, and it uses both later to register views and to clean up.
     */
    class MTNativeAd extends TTBaseAd {
        ViewGroup adContainer;
        List<View> clickViews;
        MBMediaView mediaView;
        Campaign campaign;
        int adCount;
        /**
         * Marked volatile so that a read on another thread sees the flag set by onDestroy.
         */
        private volatile boolean destroyed = false;
        Context context;
        MBNativeHandler nativeHandler;
        MBBidNativeHandler bidHandler;

        MTNativeAd(Context context) {
            this.context = context;
            setExpressAd(false);
        }


        /**
         * ad_num is 1, so each handler returns at most one campaign; the adapter reaches its count
         * by making several instances. The results arrive in nativeAdListener.
         */
        @JProtect
        private void requestNative() {
            Map<String, Object> properties = MBNativeHandler.getNativeProperties("", MintegralNativeAdapter.this.getAdSlotId());
            properties.put("ad_num", 1);
            properties.put("videoSupport", true);
            nativeHandler = new MBNativeHandler(properties, context);
            nativeHandler.setAdListener(nativeAdListener);
            nativeHandler.load();
        }

        /**
         * Uses the same properties as requestNative, but a bid handler loads from the token
         * instead.
         */
        @JProtect
        private void requestBidAd(String bidToken) {
            Map<String, Object> properties = MBNativeHandler.getNativeProperties("", MintegralNativeAdapter.this.getAdSlotId());
            properties.put("ad_num", 1);
            properties.put("videoSupport", true);
            bidHandler = new MBBidNativeHandler(properties, context);
            bidHandler.setAdListener(nativeAdListener);
            bidHandler.bidLoad(bidToken);
        }

        /**
         * The same empty-adm test reappears in registerViewForInteraction, unregisterView and
         * bindCampaign, so all of them use the handler that was actually created here.
         */
        @JProtect
        void startLoading(int adCount) {
            this.adCount = adCount;
            if (TextUtils.isEmpty(MintegralNativeAdapter.this.getAdm())) {
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "loadAdWithoutBid......Mintegral MTNativeAd...loadAd start....");
                requestNative();
            } else {
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "loadAdWithBid......Mintegral MTNativeAd...loadAd start....");

                requestBidAd(MintegralNativeAdapter.this.getAdm());
            }
        }

        /**
         * Builds a new badge on each call. Before a load succeeds, campaign is still null.
         */
        @Override
        public View getAdLogoView() {
            MBAdChoice adChoice = new MBAdChoice(context);
            adChoice.setCampaign(campaign);
            return adChoice;
        }

        @Override
        public boolean hasDestroyed() {
            return destroyed;
        }

        /**
         * The flag is set at once, while handler release is posted to the UI thread. Listeners are
         * cleared before release so that no further SDK callbacks reach this ad.
         */
        @Override
        public void onDestroy() {
            destroyed = true;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nativeHandler != null) {
                        nativeHandler.setTrackingListener(null);
                        nativeHandler.setAdListener(null);
                        nativeHandler.release();
                    }
                    if (bidHandler != null) {
                        bidHandler.setTrackingListener(null);
                        bidHandler.setAdListener(null);
                        bidHandler.bidRelease();
                    }
                    if (mediaView != null) {
                        mediaView.destory();
                    }
                }
            });
            super.onDestroy();
        }

        /**
         * The media view and ad-choice badge are built only when the container is a TTNativeAdView
         * and a campaign has loaded. Clickable views are then collected and registered with the
         * handler of the current request path. If that handler is null, registration is skipped.
         */
        @JProtect
        @Override
        public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, GMViewBinder viewBinder) {
            super.registerViewForInteraction(viewGroup, clickViews, creativeViews, viewBinder);
            this.adContainer = viewGroup;
            this.clickViews = new ArrayList<>();
            if (viewGroup instanceof TTNativeAdView && campaign != null) {
                TTNativeAdView adView = (TTNativeAdView) viewGroup;
                mediaView = new MBMediaView(context);
                mediaView.setProgressVisibility(true);
                mediaView.setSoundIndicatorVisibility(true);
                GMAdSlotNative adSlotNative = MintegralNativeAdapter.this.mGMAdSlotNative;
                // A missing slot counts as muted, so sound is turned on only when the slot exists
                // and is not muted.
                boolean isMuted = adSlotNative == null || adSlotNative.isMuted();
                mediaView.setVideoSoundOnOff(!isMuted);
                mediaView.setIsAllowFullScreen(false);
                mediaView.setAllowVideoRefresh(false);
                mediaView.setAllowLoopPlay(false);
                mediaView.setOnMediaViewListener(mediaViewListener);
                MBAdChoice adChoice = new MBAdChoice(context);
                // The badge wraps its content unless the campaign gives a non-zero height or
                // width, and each dimension is overridden on its own.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (campaign.getAdchoiceSizeHeight() != 0) {
                    params.height = campaign.getAdchoiceSizeHeight();
                }
                if (campaign.getAdchoiceSizeWidth() != 0) {
                    params.width = campaign.getAdchoiceSizeWidth();
                }
                // These margins are raw pixels, not dp, and place the badge in the container's
                // top-right corner.
                params.rightMargin = 8;
                params.topMargin = 8;
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                adChoice.setCampaign(campaign);
                adChoice.setId(R.id.tt_mediation_mtg_ad_choice);
                // Any earlier badge is removed so that registering the same view again does not
                // stack badges; the loop stops at the first one it finds.
                for (int i = 0; i < adView.getChildCount(); i++) {
                    View childAt = adView.getChildAt(i);
                    if (childAt instanceof MBAdChoice) {
                        adView.removeViewInLayout(childAt);
                        break;
                    }
                }
                adView.addView(adChoice, params);
                // If the binder's media slot exists, its contents are replaced by the Mintegral
                // media view, and the slot itself becomes clickable.
                TTMediaView mediationView = adView.findViewById(viewBinder.mediaViewId);
                if (mediationView != null) {
                    mediationView.removeAllViews();
                    mediationView.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    this.clickViews.add(mediationView);
                }
                mediaView.setNativeAd(campaign);
            }
            // The caller's click views and creative views are both handed to the SDK as clickable
            // views.
            if (clickViews != null) {
                this.clickViews.addAll(clickViews);
            }
            if (creativeViews != null) {
                this.clickViews.addAll(creativeViews);
            }
            if (this.mediaView != null) {
                this.clickViews.add(this.mediaView);
            }
            if (!TextUtils.isEmpty(MintegralNativeAdapter.this.getAdm())) {
                if (bidHandler == null) return;
                bidHandler.registerView(viewGroup, this.clickViews, campaign);
            } else {
                if (nativeHandler == null)
                    return;
                nativeHandler.registerView(viewGroup, this.clickViews, campaign);
            }
        }

        /**
         * Uses the container and click list saved by registerViewForInteraction, so it only makes
         * sense after that call.
         */
        @Override
        public void unregisterView() {
            if (!TextUtils.isEmpty(MintegralNativeAdapter.this.getAdm())) {
                if (bidHandler != null) {
                    bidHandler.unregisterView(adContainer, clickViews, campaign);
                }
            } else {
                if (nativeHandler != null) {
                    nativeHandler.unregisterView(adContainer, clickViews, campaign);
                }
            }
        }

        /**
         * Called only from onAdLoaded, after startLoading has created the handler for the current
         * path. It attaches the download tracking listener and copies the campaign's fields onto
         * the base ad.
         */
        private void bindCampaign(Campaign campaign) {
            if (!TextUtils.isEmpty(MintegralNativeAdapter.this.getAdm())) {
                bidHandler.setTrackingListener(trackingListener);
            } else {
                nativeHandler.setTrackingListener(trackingListener);
            }
            setAdDescription(campaign.getAppDesc());
            setTitle(campaign.getAppName());
            setIconUrl(campaign.getIconUrl());
            setImageUrl(campaign.getImageUrl());
            setActionText(campaign.getAdCall());
            setPackageName(campaign.getPackageName());
            setRating(campaign.getRating());
            setImageMode(5);
            setSource(campaign.getAppName());
            List<String> list = new ArrayList<>();
            list.add("安装");
            list.add("立即下载");
            list.add("立即安装");
            list.add("下载");
            list.add("install");
            // Matching is exact and case-sensitive against the listed call-to-action labels. For
            // example, "install" gives 4, while "Install" or a null call-to-action gives 3.
            setInteractionType(list.contains(campaign.getAdCall()) ? 4 : 3);
        }

        /**
         * Shared by the plain and bid handlers. Each load callback adds exactly one to the
         * adapter-wide counter, whatever its outcome.
         */
        NativeListener.NativeAdListener nativeAdListener = new NativeListener.NativeAdListener() {
            @JProtect
            @Override
            public void onAdLoadError(String errorMsg) {
                loadCounter.incrementAndGet();
                // The last callback reports the ads that did load, and failure only if none did.
                if (loadCounter.get() == adCount) {
                    if (ads.isEmpty()) {
                        getAdapter().notifyAdFailed(new AdError(errorMsg));
                    } else {
                        getAdapter().notifyAdLoaded(ads);
                    }
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @JProtect
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int adTemplateType) {
                loadCounter.incrementAndGet();
                // Only the first campaign is used, because each request asked for one.
                if (campaigns != null && campaigns.size() > 0 && campaigns.get(0) != null) {
                    campaign = campaigns.get(0);
                    bindCampaign(campaign);
                    ads.add(MTNativeAd.this);
                    // For example, with adCount 2, the first success brings the counter to 1 and
                    // reports nothing; the second callback, success or failure, brings it to 2 and
                    // reports the batch.
                    if (loadCounter.get() == adCount) {
                        getAdapter().notifyAdLoaded(ads);
                    }
                } else if (loadCounter.get() == adCount) {
                    // An empty result counts as a failed ad, as in onAdLoadError.
                    if (ads.isEmpty()) {
                        getAdapter().notifyAdFailed(new AdError("请求成功，但无广告可用"));
                    } else {
                        getAdapter().notifyAdLoaded(ads);
                    }
                }
            }

            // A click is forwarded only when the SDK supplies a campaign.
            @JProtect
            @Override
            public void onAdClick(Campaign campaign) {
                if (campaign != null) {
                    if (mTTNativeAdListener != null) {
                        Logger.w("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "MT onAdClick...onAdClick....");
                        mTTNativeAdListener.onAdClick();
                    }
                }
            }

            @JProtect
            @Override
            public void onLoggingImpression(int adSourceType) {
                if (mTTNativeAdListener != null) {
                    Logger.w("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "onLoggingImpression...onLoggingImpression....=" + toString());
                    mTTNativeAdListener.onAdShow();
                }
            }
        };

        /**
         * Only video start and video click are forwarded; the redirection and fullscreen events
         * are ignored.
         */
        OnMBMediaViewListener mediaViewListener = new OnMBMediaViewListener() {
            @JProtect
            @Override
            public void onVideoStart() {
                if (mTTVideoListener != null) {
                    mTTVideoListener.onVideoStart();
                }
            }

            @JProtect
            @Override
            public void onVideoAdClicked(Campaign campaign) {
                if (mTTNativeAdListener != null) {
                    Logger.w("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "MT onVideoAdClicked...onVideoAdClicked....");
                    mTTNativeAdListener.onAdClick();
                }
            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {

            }

            @Override
            public void onEnterFullscreen() {

            }

            @Override
            public void onExitFullscreen() {

            }
        };

        /**
         * Download events are forwarded to the app download listener. The byte counts are unknown
         * here, so -1 is passed for them.
         */
        NativeListener.NativeTrackingListener trackingListener = new NativeListener.NativeTrackingListener() {
            @Override
            public void onDownloadStart(Campaign campaign) {
                Log.e("pro", "start---");
                if (mTTAdAppDownloadListener != null) {
                    mTTAdAppDownloadListener.onDownloadStarted();
                }
            }

            @Override
            public void onDownloadFinish(Campaign campaign) {
                Log.e("pro", "finish---");
                if (mTTAdAppDownloadListener != null) {
                    mTTAdAppDownloadListener.onDownloadFinished(-1L, null, null);
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e("pro", "progress----" + i);
                if (mTTAdAppDownloadListener != null) {
                    // The SDK's progress value goes in as the third argument, with -1 for both
                    // byte totals.
                    mTTAdAppDownloadListener.onDownloadProgress(-1L, -1L, i, 2);
                }
            }

            @Override
            public void onStartRedirection(Campaign campaign, String url) {
                Log.e("pro", "onStartRedirection---");

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String url) {
                Log.e("pro", "onFinishRedirection---" + url);
            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String url) {
                Log.e("pro", "onRedirectionFailed---");
            }

            @Override
            public void onShowLoading(Campaign campaign) {

            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }

            @Override
            public void onDismissLoading(Campaign campaign) {

            }
        };

        final MintegralNativeAdapter getAdapter() {
            return MintegralNativeAdapter.this;
        }
    }

    /**
     * One SDK-rendered ad. Its handler is built in the constructor with the view size and mute
     * state, and it exposes the SDK's own view group as the ad view.
     */
    class MTExpressNativeAd extends TTBaseAd {
        int adCount;
        private volatile boolean destroyed = false;
        MBNativeAdvancedHandler handler;
        private int width, height;

        MTExpressNativeAd(Activity activity) {
            setExpressAd(true);
            handler = new MBNativeAdvancedHandler(activity, "", MintegralNativeAdapter.this.getAdSlotId());
            // Slot dimensions are converted from dp to pixels. If the height comes out zero or
            // negative, it becomes 25/32 of the width; for example, a width of 320 px gives 250
            // px.
            width = (int) UIUtils.dip2Px(activity, MintegralNativeAdapter.this.mGMAdSlotNative.getWidth());
            height = (int) UIUtils.dip2Px(activity, MintegralNativeAdapter.this.mGMAdSlotNative.getHeight());
            if (height <= 0) {
                height = (int) (width * 25f / 32f);
            }
            handler.setNativeViewSize(width, height);
            GMAdSlotNative adSlotNative = MintegralNativeAdapter.this.mGMAdSlotNative;
            if (adSlotNative != null) {
                // The SDK's mute state is set to 2 when the slot is not muted and to 1 when it is.
                int muted = !adSlotNative.isMuted() ? 2 : 1;
                handler.setPlayMuteState(muted);
            }
            // Load results update the same shared counter and ads list as the native path, with
            // the same rule that the last callback reports the batch.
            handler.setAdListener(new NativeAdvancedAdListener() {
                @Override
                public void onLoadSuccessed(MBridgeIds ids) {
                    loadCounter.incrementAndGet();
                    ads.add(MTExpressNativeAd.this);
                    if (loadCounter.get() == adCount) {
                        getAdapter().notifyAdLoaded(ads);
                    }

                }

                @Override
                public void onLoadFailed(MBridgeIds ids, String s) {
                    loadCounter.incrementAndGet();
                    if (loadCounter.get() == adCount) {
                        if (ads.isEmpty()) {
                            getAdapter().notifyAdFailed(new AdError(s));
                        } else {
                            getAdapter().notifyAdLoaded(ads);
                        }
                    }
                }

                @Override
                public void onLogImpression(MBridgeIds ids) {
                    if (mTTNativeAdListener != null) {
                        Logger.w("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "MT native expression onLogImpression=" + toString());
                        mTTNativeAdListener.onAdShow();
                    }
                }

                @Override
                public void onClick(MBridgeIds ids) {
                    if (mTTNativeAdListener != null) {
                        Logger.w("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "MT native expression onAdClick...onAdClick....");
                        mTTNativeAdListener.onAdClick();
                    }
                }

                @Override
                public void onLeaveApp(MBridgeIds ids) {

                }

                @Override
                public void showFullScreen(MBridgeIds ids) {

                }

                @Override
                public void closeFullScreen(MBridgeIds ids) {

                }

                @Override
                public void onClose(MBridgeIds ids) {

                }

            });
        }


        /**
         * A non-empty adm selects a token load, and the same test decides how isReadyStatus checks
         * readiness.
         */
        @JProtect
        void startLoading(int adCount) {
            this.adCount = adCount;
            if (TextUtils.isEmpty(MintegralNativeAdapter.this.getAdm())) {
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "loadAdWithoutBid......Mintegral MTExpressNativeAd...loadAd start....");
                requestLoad();
            } else {
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralNativeAdapter.this.getAdapterRit(), MintegralNativeAdapter.this.getAdSlotId()) + "loadAdWithBid......Mintegral MTExpressNativeAd...loadAd start....");
                requestBidLoad(MintegralNativeAdapter.this.getAdm());
            }
        }

        @JProtect
        private void requestLoad() {
            if (handler != null) {
                handler.load();
            }
        }

        @JProtect
        private void requestBidLoad(String bidToken) {
            if (handler != null) {
                handler.loadByToken(bidToken);
            }
        }

        /**
         * Returns the SDK's view group, which can be null before a load has completed.
         */
        @JProtect
        @Override
        public View getAdView() {
            if (handler != null) {
                return handler.getAdViewGroup();
            } else {
                return super.getAdView();
            }
        }

        @Override
        public String getReqId() {
            if (handler != null) {
                return handler.getRequestId();
            }
            return super.getReqId();
        }

        @Override
        public boolean hasDestroyed() {
            return destroyed;
        }

        /**
         * On the bid path, readiness is checked against the token; otherwise the handler's plain
         * readiness check is used.
         */
        @Override
        public GMAdConstant.AdIsReadyStatus isReadyStatus() {
            if (!TextUtils.isEmpty(MintegralNativeAdapter.this.getAdm())) {
                if (handler != null && handler.isReady(MintegralNativeAdapter.this.getAdm())) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
            } else {
                if (handler != null && handler.isReady()) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
            }
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        /**
         * If there is no SDK view, an express listener gets a render failure with code -99999.
         * Otherwise the handler is resumed and an express listener gets render success with the
         * pixel size computed in the constructor.
         */
        @JProtect
        @Override
        public void render() {
            super.render();
            if (this.handler == null || this.handler.getAdViewGroup() == null) {
                if (mTTNativeAdListener instanceof GMNativeExpressAdListener) {
                    ((GMNativeExpressAdListener) mTTNativeAdListener).onRenderFail(null, "渲染失败", -99999);
                }
                return;
            }
            if (mTTNativeAdListener != null) {
                if (mTTNativeAdListener instanceof GMNativeExpressAdListener) {
                    if (handler == null) return;
                    handler.onResume();
                    ((GMNativeExpressAdListener) mTTNativeAdListener).onRenderSuccess(width, height);
                }
            }
        }

        /**
         * Forwards pause and resume to the handler so the SDK view follows the host's lifecycle.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (handler != null) {
                handler.onResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (handler != null) {
                handler.onPause();
            }
        }

        /**
         * The flag is set at once, and the handler release is posted to the UI thread, as in the
         * native ad.
         */
        @Override
        public void onDestroy() {
            destroyed = true;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.release();
                    }
                }
            });
            super.onDestroy();
        }

        final MintegralNativeAdapter getAdapter() {
            return MintegralNativeAdapter.this;
        }
    }
}
