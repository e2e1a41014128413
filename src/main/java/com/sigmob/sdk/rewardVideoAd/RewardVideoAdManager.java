/*
 * Forwards every call to one AdLoader that the manager creates with itself, so the load requests,
 * the listener, the readiness check, release and request data all go through the same loader
 * instance.
 */
package com.sigmob.sdk.rewardVideoAd;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;

import java.util.List;

public class RewardVideoAdManager {
    /**
     * The loader is created once and never reassigned, so it remains in use after release().
     */
    private final AdLoader loader = new AdLoader();

    /*
     * 加载激励广告
     * */
    public void load(LoadAdRequest loadAdRequest) {
        loader.load(loadAdRequest);
    }

    /*
     * 加载激励广告 含回调
     * */
    public void loadWithListener(LoadAdRequest loadAdRequest, LoadCallback loadCallback) {
        // Unlike load, this overload also passes a LoadCallback to the loader.
        loader.load(loadAdRequest, loadCallback);
    }

    /*
     * 设置广告状态监听器
     * */
    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    /*
     * 激励广告是否可播放
     * */
    public boolean isReady() {
        return loader.isReady();
    }

    /*
     * 释放广告加载器
     * */
    public void release() {
        if (loader != null) {
            loader.release();
        }
    }

    /*
     * 请求 id
     * */
    public String getRequestId() {
        if (loader != null) {
            return loader.getRequestId();
        }
        return null;
    }

    /*
     * 广告单元列表
     * */
    public List<BaseAdUnit> getAdUnits() {
        if (loader != null) {
            return loader.getAdUnits();
        }
        return null;
    }
}
