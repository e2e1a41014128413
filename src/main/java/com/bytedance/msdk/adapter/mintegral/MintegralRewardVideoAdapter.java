/*
 * Connects the Mintegral reward-video SDK to the mediation layer's reward adapter: loadAd checks
 * the slot, resets the per-load flags and builds an inner ad object that picks a bidding or
 * non-bidding handler by whether getAdm returns a non-empty bid markup. One shared
 * RewardVideoListener turns SDK events into mediation callbacks. Load success or failure goes to
 * the outer adapter's notify methods, at most once per load. Show, click, complete, reward and
 * close events go to the rewarded listener held in mTTAdatperCallback. Later calls repeat the same
 * getAdm test, so readiness, request id, showing and destroyed state use the handler made at load
 * time as long as getAdm keeps returning the same value.
 */
package com.bytedance.msdk.adapter.mintegral;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.ad.GMRewardBaseAdapter;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.Map;

public class MintegralRewardVideoAdapter extends GMRewardBaseAdapter {

    /**
     * Set by loadAd and read when a handler is built, so it must be assigned before loadAdByType
     * runs.
     */
    private Context context;
    /** 加载过程中  是否已经回调成功或者失败 */
    private boolean loadCallbackSent = false;
    /** 加载失败  */
    private boolean loadFailed = false;

    @Override
    public String getAdNetWorkName() {
        return "mintegral";
    }

    @Override
    public String getSdkVersion() {
        return "MAL_16.2.27";
    }

    @JProtect
    @Override
    public void loadAd(Context context, Map<String, Object> map) {
        // The null check below reads mGMAdSlotRewardVideo only after the base loadAd call has run.
        super.loadAd(context, map);
        if (mGMAdSlotRewardVideo == null) {
            // A missing slot ends the load with a failure callback before the context or either
            // flag is touched.
            notifyLoadFailBecauseGMAdSlotIsNull();
            return;
        }
        this.context = context;

        // Both flags are cleared so an earlier load on this adapter cannot suppress this load's
        // callback or make the new ad report not ready.
        loadCallbackSent = false;
        loadFailed = false;

        // With a null map the method returns without creating an ad object or sending any load
        // callback.
        if (map == null) {
            return;
        }
        // A new inner ad object is made for each load and owns its own handler and listener.
        new TTMTGRewardVideo().loadAdByType();

    }

    /**
     * Handler cleanup is done in the inner ad's onDestroy, not here.
     */
    @Override
    public void destroy() {

    }

    /**
     * Ad object passed to notifyAdLoaded; loadAdByType creates only one of its two handlers.
     */
    class TTMTGRewardVideo extends TTBaseAd {

        @JProtect
        private GMRewardedAdListener getRewardedAdListener() {
            // The cast is unchecked, so every listener method tests instanceof before calling
            // this.
            return (GMRewardedAdListener) mTTAdatperCallback;
        }

        private MBRewardVideoHandler rewardVideoHandler;
        private MBBidRewardVideoHandler bidRewardVideoHandler;

        /**
         * Shared by both handler kinds, so each event is handled the same way for bid and non-bid
         * loads.
         */
        RewardVideoListener rewardVideoListener = new RewardVideoListener() {

            @JProtect
            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                if (mTTAdatperCallback instanceof GMRewardedAdListener) {
                    getRewardedAdListener().onRewardedAdShow();
                }

            }

            @JProtect
            @Override
            public void onAdClose(MBridgeIds mBridgeIds, final RewardInfo rewardInfo) {
                // rewardInfo may be null; it is logged only when present.
                if (null != rewardInfo) {
                    Logger.i("TTMediationSDK",
                            TTLogUtil.getTagThirdLevelById(MintegralRewardVideoAdapter.this.getAdapterRit(),
                                    MintegralRewardVideoAdapter.this.getAdSlotId())
                                    + "onAdClose rewardinfo :" + "RewardName:" + rewardInfo.getRewardName()
                                    + "RewardAmout:" + rewardInfo.getRewardAmount() + " isCompleteView："
                                    + rewardInfo.isCompleteView());
                }
                if (mTTAdatperCallback instanceof GMRewardedAdListener) {
                    // A reward item is sent on every close, before onRewardedAdClosed, whether or
                    // not the video finished; rewardVerify carries the completion flag.
                    getRewardedAdListener().onRewardVerify(new RewardItem() {
                        @Override
                        public boolean rewardVerify() {
                            // With no reward info from the SDK the reward is reported as not
                            // verified.
                            if (rewardInfo == null) {
                                return false;
                            }
                            return rewardInfo.isCompleteView();
                        }

                        @Override
                        public String getRewardName() {
                            if (rewardInfo == null) {
                                // Without SDK reward info the name configured on the slot is used
                                // instead.
                                return MintegralRewardVideoAdapter.this.mGMAdSlotRewardVideo.getRewardName();
                            }
                            return rewardInfo.getRewardName();
                        }

                        @Override
                        public float getAmount() {
                            if (rewardInfo == null) {
                                return MintegralRewardVideoAdapter.this.mGMAdSlotRewardVideo.getRewardAmount();
                            }
                            // The SDK gives the amount as a string: "5" yields 5.0, while an
                            // unparsable value such as "five" or a null string throws inside the
                            // try and leaves 0.
                            float rewardAmount = 0f;
                            try {
                                rewardAmount = Float.parseFloat(rewardInfo.getRewardAmount());
                            } catch (Exception e) {
                            }
                            return rewardAmount;
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            return null;
                        }
                    });
                }
                // The close event is sent after the reward item, so listeners see the reward
                // first.
                if (mTTAdatperCallback instanceof GMRewardedAdListener) {
                    getRewardedAdListener().onRewardedAdClosed();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @JProtect
            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                if (mTTAdatperCallback instanceof GMRewardedAdListener) {
                    getRewardedAdListener().onVideoComplete();
                }
            }

            @JProtect
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                // Only the first success or failure of a load reaches the mediation layer; a
                // success arriving after a video failure is dropped.
                if (!loadCallbackSent) {
                    loadCallbackSent = true;
                    MintegralRewardVideoAdapter.this.notifyAdLoaded(TTMTGRewardVideo.this);
                }
            }

            @JProtect
            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                // Not guarded by loadCallbackSent, so a cache notice can follow either load
                // outcome.
                MintegralRewardVideoAdapter.this.notifyAdVideoCache(TTMTGRewardVideo.this, null);
            }

            @JProtect
            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                // loadFailed is set even when a success was already sent, which makes
                // isReadyStatus report not ready until the next loadAd.
                loadFailed = true;
                if (!loadCallbackSent) {
                    loadCallbackSent = true;
                    MintegralRewardVideoAdapter.this.notifyAdFailed(new AdError(errorMsg));
                }
            }

            @JProtect
            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                if (mTTAdatperCallback instanceof GMRewardedAdListener) {
                    getRewardedAdListener().onRewardedAdShowFail(new AdError(errorMsg));
                }
            }

            @JProtect
            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                if (mTTAdatperCallback instanceof GMRewardedAdListener) {
                    getRewardedAdListener().onRewardClick();
                }
            }
        };

        @JProtect
        private void loadAdByType() {
            // A non-empty bid markup selects the bidding handler; null and empty both select the
            // plain handler.
            if (!TextUtils.isEmpty(MintegralRewardVideoAdapter.this.getAdm())) {
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralRewardVideoAdapter.this.getAdapterRit(),
                        MintegralRewardVideoAdapter.this.getAdSlotId())
                        + "loadAdWithBid......MintegralRewardVideoAdapter...loadAd start....adm:"
                        + MintegralRewardVideoAdapter.this.getAdm());
                loadWithBid(MintegralRewardVideoAdapter.this.getAdm());
            } else {
                Logger.d("TTMediationSDK", TTLogUtil.getTagThirdLevelById(MintegralRewardVideoAdapter.this.getAdapterRit(),
                        MintegralRewardVideoAdapter.this.getAdSlotId())
                        + "loadAdWithoutBid......MintegralRewardVideoAdapter...loadAd start....");
                loadWithoutBid();
            }
        }

        @Override
        public boolean hasDestroyed() {
            // Counts as destroyed when the handler for the current mode is null, which is true
            // before a load and after onDestroy.
            if (TextUtils.isEmpty(MintegralRewardVideoAdapter.this.getAdm())) {
                return rewardVideoHandler == null;
            } else {
                return bidRewardVideoHandler == null;
            }
        }

        @Override
        public String getReqId() {
            // Falls back to the base request id when the current mode's handler does not exist.
            if (TextUtils.isEmpty(MintegralRewardVideoAdapter.this.getAdm())) {
                if (rewardVideoHandler != null) {
                    return rewardVideoHandler.getRequestId();
                }
            } else {
                if (bidRewardVideoHandler != null) {
                    return bidRewardVideoHandler.getRequestId();
                }
            }
            return super.getReqId();
        }

        @Override
        public GMAdConstant.AdIsReadyStatus isReadyStatus() {
            if (TextUtils.isEmpty(MintegralRewardVideoAdapter.this.getAdm())) {
                // Ready needs the handler, the SDK's own ready check and no video load failure
                // since the last loadAd.
                if (rewardVideoHandler != null && rewardVideoHandler.isReady() && !loadFailed) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            } else {
                if (bidRewardVideoHandler != null && bidRewardVideoHandler.isBidReady() && !loadFailed) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }

        }

        @JProtect
        @Override
        public void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> map) {
            String userID = MintegralRewardVideoAdapter.this.mGMAdSlotRewardVideo.getUserID();
            // Custom data starts as an empty string, but a map without a "mintegral" key yields
            // null instead.
            String rewardCustomData = "";
            Map<String, String> customData = MintegralRewardVideoAdapter.this.mGMAdSlotRewardVideo.getCustomData();
            if (customData != null) {
                rewardCustomData = customData.get("mintegral");
            }

            // Uses the same getAdm test as loading, so the show goes to the handler that was
            // created.
            if (!TextUtils.isEmpty(MintegralRewardVideoAdapter.this.getAdm())) {
                showWithBid(userID, rewardCustomData);
            } else {
                showWithoutBid(userID, rewardCustomData);
            }
        }

        @Override
        public void onDestroy() {
            // Each handler has its listener detached and its video cache cleared before the
            // reference is dropped.
            if (rewardVideoHandler != null) {
                rewardVideoHandler.setRewardVideoListener(null);
                rewardVideoHandler.clearVideoCache();
            }
            rewardVideoHandler = null;

            if (bidRewardVideoHandler != null) {
                bidRewardVideoHandler.setRewardVideoListener(null);
                bidRewardVideoHandler.clearVideoCache();
            }
            bidRewardVideoHandler = null;
            // With the callback null, every listener method's instanceof check fails and no event
            // is forwarded afterward.
            mTTAdatperCallback = null;
        }

        @JProtect
        private void loadWithBid(final String adm) {
            // The handler is built from the context stored by loadAd, an empty string and the
            // adapter's slot id.
            bidRewardVideoHandler = new MBBidRewardVideoHandler(MintegralRewardVideoAdapter.this.context, "",
                    MintegralRewardVideoAdapter.this.getAdSlotId());
            GMAdSlotRewardVideo adSlotRewardVideo = MintegralRewardVideoAdapter.this.mGMAdSlotRewardVideo;
            // A muted slot passes 1 to playVideoMute; any other case, including a null slot,
            // passes 2.
            if (adSlotRewardVideo != null && adSlotRewardVideo.isMuted()) {
                bidRewardVideoHandler.playVideoMute(1);
            } else {
                bidRewardVideoHandler.playVideoMute(2);
            }
            bidRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            // The listener is attached before loadFromBid so the load callbacks reach it.
            bidRewardVideoHandler.loadFromBid(adm);
        }

        @JProtect
        private void loadWithoutBid() {
            // Mirrors loadWithBid but starts a plain load with no markup.
            rewardVideoHandler = new MBRewardVideoHandler(MintegralRewardVideoAdapter.this.context, "",
                    MintegralRewardVideoAdapter.this.getAdSlotId());
            GMAdSlotRewardVideo adSlotRewardVideo = MintegralRewardVideoAdapter.this.mGMAdSlotRewardVideo;
            if (adSlotRewardVideo != null && adSlotRewardVideo.isMuted()) {
                rewardVideoHandler.playVideoMute(1);
            } else {
                rewardVideoHandler.playVideoMute(2);
            }
            rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
            rewardVideoHandler.load();
        }

        @JProtect
        private void showWithBid(String userID, String rewardCustomData) {
            // Without a handler the show is skipped and no show-fail callback is sent.
            if (bidRewardVideoHandler != null) {
                Logger.e("TTMediationSDK", "MintegralRewardVideoAdapter____showWithBid");
                bidRewardVideoHandler.showFromBid(userID, rewardCustomData);
            }
        }

        @JProtect
        private void showWithoutBid(String userID, String rewardCustomData) {
            // Same as showWithBid: a missing handler skips the show silently.
            if (rewardVideoHandler != null) {
                Logger.e("TTMediationSDK", "MintegralRewardVideoAdapter____showWithoutBid");
                rewardVideoHandler.show(userID, rewardCustomData);
            }
        }
    }

}
