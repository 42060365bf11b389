// Stand-in of the Baidu ad SDK interface of this name (see README: stubs/).
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onAdCacheFailed();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int errorCode, String reason);

    void onADExposed();

    void onLpClosed();

    void onADExposureFailed();

    void onNoAd(int errorCode, String reason);
}
