package com.bytedance.msdk.api.v2.ad.nativeAd;

/**
 * Stand-in for the mediation host's app download listener of native ads.
 */
public interface GMAppDownloadListener {
    void onDownloadStarted();

    void onDownloadProgress(long totalBytes, long currBytes, int progress, int status);

    void onDownloadFinished(long totalBytes, String fileName, String appName);
}
