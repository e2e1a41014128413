/*
 * Holds the host's callbacks and a native ad's fields. Its behaviour methods do nothing or return
 * fixed values unless a subclass overrides them: no request id, not ready, not destroyed, and no
 * ad or logo view.
 */
package com.bytedance.msdk.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMAppDownloadListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mediation host's ad: the host gives it its callbacks through the setters, an
 * adapter's subclass overrides what it supports and fills in the native fields.
 */
public class TTBaseAd {
    protected Object mTTAdatperCallback;
    protected GMNativeAdListener mTTNativeAdListener;
    protected GMVideoListener mTTVideoListener;
    protected GMAppDownloadListener mTTAdAppDownloadListener;

    private boolean expressAd;
    private String title;
    private String adDescription;
    private String iconUrl;
    private String imageUrl;
    private String actionText;
    private String packageName;
    private double rating;
    private int imageMode;
    private String source;
    private int interactionType;

    /** The host's full-screen or reward listener. */
    public void setTTAdatperCallback(Object callback) {
        mTTAdatperCallback = callback;
    }

    public void setTTNativeAdListener(GMNativeAdListener listener) {
        mTTNativeAdListener = listener;
    }

    public void setTTVideoListener(GMVideoListener listener) {
        mTTVideoListener = listener;
    }

    public void setTTAdAppDownloadListener(GMAppDownloadListener listener) {
        mTTAdAppDownloadListener = listener;
    }

    public String getReqId() {
        return null;
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public boolean hasDestroyed() {
        return false;
    }

    public void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extraInfo) {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void render() {
    }

    public View getAdView() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews,
                                           GMViewBinder viewBinder) {
    }

    public void unregisterView() {
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }
}
