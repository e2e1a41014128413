/*
 * Connects a mediation full-screen video slot to the Mintegral interstitial video SDK. loadAd on
 * the outer adapter stores the context, resets the two callback flags and creates an inner
 * MtFullVideoAd. That inner ad picks the bidding handler when getAdm() returns a non-empty bid
 * response, and the plain handler otherwise. Each later query (request id, readiness, destroyed
 * state, show) repeats the same getAdm() check to choose a handler, so the adm value must not
 * change between load and show. SDK events arrive on one shared listener and are forwarded to
 * mediation callbacks, with load success or failure reported at most once after each reset in
 * loadAd.
 */
package com.bytedance.msdk.adapter.mintegral;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.ad.GMFullVideoBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterFullVideoAdListener;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.Map;

/**
 * Mintegral全屏广告的Adapter
 */
public class MintegralFullVideoAdapter extends GMFullVideoBaseAdapter {

    /**
     * A new inner ad is created on each load with a non-null map, and destroy() reaches only the
     * most recent one.
     */
    private MtFullVideoAd mtFullVideoAd;
    /**
     * Captured in loadAd and read by the inner ad when it builds either SDK handler, so it must be
     * set before MtFullVideoAd.loadAd runs.
     */
    private Context context;

    //是否回调了广告加载成功或加载失败, 防止广告源回调多次
    private boolean adCallbackSent = false;
    //广告资源是否加载失败
    private boolean loadFailed = false;


    /**
     * When the slot is null, failure is reported and the method returns before the flags are reset
     * or a context is stored. Otherwise both flags are cleared before a new inner ad is built, so
     * an earlier load's outcome cannot suppress this load's callbacks or mark it as failed.
     */
    @Override
    @JProtect
    public void loadAd(Context context, Map<String, Object> map) {
        super.loadAd(context, map);
        if (mGMAdSlotFullVideo == null) {
            notifyLoadFailBecauseGMAdSlotIsNull();
            return;
        } else {
            this.context = context;
        }
        this.adCallbackSent = false;
        this.loadFailed = false;

        // With a null map no inner ad is created, so this load sends no callback at all.
        if (map != null) {
            mtFullVideoAd = new MtFullVideoAd();
            mtFullVideoAd.loadAd();
        }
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
     * Releases only the inner ad's handlers and callback; the adapter's own context and flags are
     * kept.
     */
    @Override
    public void destroy() {
        if (mtFullVideoAd != null) {
            mtFullVideoAd.onDestroy();
        }
    }

    /**
     * Only the handler matching the getAdm() branch taken in loadAd is ever created; the other one
     * stays null.
     */
    class MtFullVideoAd extends TTBaseAd {
        private MBBidInterstitialVideoHandler bidVideoHandler;
        private MBNewInterstitialHandler newInterstitialHandler;

        @JProtect
        private ITTAdapterFullVideoAdListener getFullVideoListener() {
            // This is an unchecked cast; the notifiers below check instanceof first, which also
            // filters out a null callback.
            return (ITTAdapterFullVideoAdListener) mTTAdatperCallback;
        }

        @JProtect
        public void loadAd() {
            //adm为空时走非bidding广告
            if (TextUtils.isEmpty(MintegralFullVideoAdapter.this.getAdm())) {
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralFullVideoAdapter.this.getAdapterRit(), MintegralFullVideoAdapter.this.getAdSlotId()) + "loadAdWithoutBid" + "......MintegralFullVideoAdapter...loadAd start....");
                loadNonBidAd();
            } else {
                //走bidding广告
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralFullVideoAdapter.this.getAdapterRit(), MintegralFullVideoAdapter.this.getAdSlotId()) + "loadAdWithBid" + "......MintegralFullVideoAdapter...loadAd start....");
                loadBidAd(MintegralFullVideoAdapter.this.getAdm());
            }
        }

        /**
         * Falls back to the base request id when the matching handler is absent, for example
         * before loading or after onDestroy nulls it.
         */
        @Override
        public String getReqId() {
            if (!TextUtils.isEmpty(MintegralFullVideoAdapter.this.getAdm())) {
                if (bidVideoHandler != null) return bidVideoHandler.getRequestId();
            } else {
                if (newInterstitialHandler != null) return newInterstitialHandler.getRequestId();
            }
            return super.getReqId();
        }

        /**
         * loadFailed is also checked, so a resource failure reported after a campaign load keeps
         * the ad not ready even if the handler still claims readiness.
         */
        @Override
        public GMAdConstant.AdIsReadyStatus isReadyStatus() {
            //bidding广告
            if (!TextUtils.isEmpty(MintegralFullVideoAdapter.this.getAdm())) {
                if (bidVideoHandler != null && bidVideoHandler.isBidReady() && !loadFailed) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
            } else {
                if (newInterstitialHandler != null && newInterstitialHandler.isReady() && !loadFailed) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
            }
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        /**
         * Reads only the handler for the current getAdm() branch; before any load both handlers
         * are null, so an unloaded ad also counts as destroyed.
         */
        @Override
        public boolean hasDestroyed() {
            //为null才代表已销毁
            if (!TextUtils.isEmpty(MintegralFullVideoAdapter.this.getAdm())) {
                return bidVideoHandler == null;
            } else {
                return newInterstitialHandler == null;
            }
        }

        /**
         * 通知MediationSDK广告已加载成功
         */
        @JProtect
        private void notifyLoadSuccess() {
            // adCallbackSent is shared with notifyLoadFail through the outer adapter, so whichever
            // of success or failure arrives first wins and later ones are dropped.
            if (!adCallbackSent) {
                adCallbackSent = true;
                MintegralFullVideoAdapter.this.notifyAdLoaded(this);
            }
        }

        /**
         * 通知MediationSDK广告已加载失败
         */
        @JProtect
        private void notifyLoadFail(String msg) {
            // loadFailed is set even when the failure callback is suppressed. For example, after
            // onLoadCampaignSuccess then onResourceLoadFail, mediation heard success but
            // isReadyStatus now reports not ready.
            loadFailed = true;
            if (!adCallbackSent) {
                adCallbackSent = true;
                MintegralFullVideoAdapter.this.notifyAdFailed(new AdError(msg));
            }
        }

        /**
         * 通知MediationSDK视频缓存成功
         */
        @JProtect
        private void notifyVideoCached() {
            // Not guarded by adCallbackSent, so every resource-load success from the SDK is
            // forwarded.
            MintegralFullVideoAdapter.this.notifyAdVideoCache(MtFullVideoAd.this, null);
        }

        /**
         * 通知MediationSDK广告显示
         */
        @JProtect
        private void notifyAdShow() {
            // The instanceof check rejects both a null callback and a callback of another type,
            // making this and the following notifiers silent no-ops after onDestroy.
            if (mTTAdatperCallback instanceof ITTAdapterFullVideoAdListener) {
                getFullVideoListener().onFullVideoAdShow();
            }
        }

        /**
         * 通知MediationSDK广告显示失败
         */
        @JProtect
        private void notifyShowFail(String msg) {
            if (mTTAdatperCallback instanceof ITTAdapterFullVideoAdListener) {
                getFullVideoListener().onFullVideoAdShowFail(new AdError(msg));
            }
        }

        /**
         * 通知MediationSDK广告被点击
         */
        @JProtect
        private void notifyAdClick() {
            if (mTTAdatperCallback instanceof ITTAdapterFullVideoAdListener) {
                getFullVideoListener().onFullVideoAdClick();
            }
        }

        /**
         * 通知MediationSDK广告被关闭
         */
        @JProtect
        private void notifyAdClose() {
            if (mTTAdatperCallback instanceof ITTAdapterFullVideoAdListener) {
                getFullVideoListener().onFullVideoAdClosed();
            }
        }

        /**
         * 通知MediationSDK视频播放完成
         */
        @JProtect
        private void notifyVideoComplete() {
            if (mTTAdatperCallback instanceof ITTAdapterFullVideoAdListener) {
                getFullVideoListener().onVideoComplete();
            }
        }


        /**
         * 非bidding广告
         */
        @JProtect
        private void loadNonBidAd() {
            newInterstitialHandler = new MBNewInterstitialHandler(context, "", MintegralFullVideoAdapter.this.getAdSlotId());

            GMAdSlotFullVideo fullVideo = mGMAdSlotFullVideo;
            // A null slot falls through to the sound-on branch.
            if (fullVideo != null && fullVideo.isMuted()) {
                newInterstitialHandler.playVideoMute(1);//视频静音
            } else {
                newInterstitialHandler.playVideoMute(2);//视频有声音
            }
            // The listener is attached before load() so that no load event can arrive unobserved.
            newInterstitialHandler.setInterstitialVideoListener(interstitialListener);
            newInterstitialHandler.load();
        }

        /**
         * bidding广告
         */
        @JProtect
        private void loadBidAd(String bidResponse) {
            // Same setup as loadNonBidAd, but the bid response from getAdm() is passed to
            // loadFromBid instead of a plain load.
            bidVideoHandler = new MBBidInterstitialVideoHandler(context, "", MintegralFullVideoAdapter.this.getAdSlotId());

            GMAdSlotFullVideo fullVideo = mGMAdSlotFullVideo;
            if (fullVideo != null && fullVideo.isMuted()) {
                bidVideoHandler.playVideoMute(1);//视频静音
            } else {
                bidVideoHandler.playVideoMute(2);//视频有声音
            }
            bidVideoHandler.setInterstitialVideoListener(interstitialListener);
            //加载bidding广告
            bidVideoHandler.loadFromBid(bidResponse);
        }

        /**
         * 插屏视频广告监听
         */
        private NewInterstitialListener interstitialListener = new NewInterstitialListener() {
            //当成功加载广告资源时，会调用此方法。
            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                // Resource success maps to video-cached, while the load-success notification comes
                // from onLoadCampaignSuccess.
                notifyVideoCached();
            }

            //当加载广告资源失败时，会调用此方法。
            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String msg) {
                // A resource failure also counts as a load failure, flipping loadFailed even after
                // success was already reported.
                notifyLoadFail(msg);
            }

            //当广告被点击时，会调用此方法。
            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                notifyAdClick();
            }

            //当广告关闭时，会调用此方法。
            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                notifyAdClose();
            }

            //当广告显示时，会调用此方法。
            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                notifyAdShow();
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String msg) {
                notifyShowFail(msg);
            }

            // End-card display is ignored.
            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
            }

            //当视频播放完成时会触发此回调。
            @Override
            @JProtect
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                notifyVideoComplete();
            }

            // The reward variant of close is ignored; closing is reported only through onAdClose.
            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                notifyLoadSuccess();
            }
        };

        /**
         * 展示广告
         */
        @Override
        @JProtect
        public void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraInfo) {
            // When the matching handler is null, for example before a load or after destroy,
            // nothing is shown and no show failure is reported.
            if (!TextUtils.isEmpty(MintegralFullVideoAdapter.this.getAdm())) {
                if (bidVideoHandler != null) {
                    bidVideoHandler.showFromBid();
                }
            } else {
                if (newInterstitialHandler != null) {
                    newInterstitialHandler.show();
                }
            }
        }

        /**
         * Listeners are detached before caches are cleared so no further SDK events reach this ad.
         * Nulling mTTAdatperCallback makes the instanceof guards in the show, show-fail, click,
         * close and complete notifiers fail from then on.
         */
        @Override
        public void onDestroy() {
            if (bidVideoHandler != null) {
                bidVideoHandler.setInterstitialVideoListener(null);
                bidVideoHandler.clearVideoCache();
            }
            // Set to null outside the check, so hasDestroyed reports true for a bidding ad after
            // this call even if no handler was ever created.
            bidVideoHandler = null;

            if (newInterstitialHandler != null) {
                newInterstitialHandler.setRewardVideoListener(null);
                newInterstitialHandler.clearVideoCache();
                newInterstitialHandler = null;
            }

            mTTAdatperCallback = null;
        }
    }
}
