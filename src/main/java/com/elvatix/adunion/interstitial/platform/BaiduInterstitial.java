/*
 * Adapter for ExpressInterstitialAd. startLoad confirms the SDK class is present, builds a
 * listener that maps SDK events onto the shared proxy, creates the ad for the position id with the
 * application context, loads it and reports the request. Readiness is signalled on
 * onAdCacheSuccess, not on onADLoaded. onAdFailed, onNoAd and onAdCacheFailed each report a load
 * failure. show displays the ad in the activity stored by loadAd.
 */
package com.elvatix.adunion.interstitial.platform;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.AdErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.LogUtils;

public class BaiduInterstitial extends BasePlatformInterstitial {
    private ExpressInterstitialAd expressAd;
    private ExpressInterstitialListener expressListener;

    @Override
    protected void startLoad() {
        // A missing SDK is reported as an ordinary load failure, and the method returns before any
        // SDK type is constructed.
        if (ClassUtils.isClassMissing("com.baidu.mobads.sdk.api.ExpressInterstitialAd")) {
            listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial",
                    AdErrorMessages.missingSdkMessage("com.baidu.mobads.sdk.api.ExpressInterstitialAd")));
            return;
        }
        final String tag = "BaiduInterstitial";

        LogUtils.debug(tag, "load unityId = " + position.positionId);

        expressListener = new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                LogUtils.info(tag, "onADLoaded");
            }

            @Override
            public void onAdCacheSuccess() {
                LogUtils.info(tag, "onAdCacheSuccess");
                // This is the only callback in this adapter that reports a successful load.
                listener.onInterstitialLoaded();
            }

            // Both video download callbacks are ignored; they do not change the load result.
            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            // A cache failure counts as a load failure, so it enters PositionInterstitial's retry
            // counting.
            @Override
            public void onAdCacheFailed() {
                LogUtils.info(tag, "onAdCacheFailed");
                String errorMessage = AdErrorMessages.formatError("Interstitial", "onAdCacheFailed");
                LogUtils.debug(tag, errorMessage);
                listener.onInterstitialLoadFailed(errorMessage);
            }

            @Override
            public void onAdClick() {
                LogUtils.info(tag, "onAdClick");
                listener.onInterstitialClicked();
            }

            // Only onAdClose forwards a close. onLpClosed closes the landing page alone and just
            // logs.
            @Override
            public void onAdClose() {
                LogUtils.info(tag, "onAdClose");
                listener.onInterstitialClosed();
            }

            @Override
            public void onAdFailed(int errorCode, String reason) {
                String errorMessage = AdErrorMessages.formatError("Interstitial", errorCode, reason);
                LogUtils.debug(tag, errorMessage);
                listener.onInterstitialLoadFailed(errorMessage);
            }

            @Override
            public void onADExposed() {
                LogUtils.info(tag, "onADExposed");
            }

            @Override
            public void onLpClosed() {
                LogUtils.info(tag, "onLpClosed");
            }

            // A failed exposure is only logged and is not reported as a load failure.
            @Override
            public void onADExposureFailed() {
                LogUtils.info(tag, "onADExposureFailed");
            }

            @Override
            public void onNoAd(int errorCode, String reason) {
                String errorMessage = AdErrorMessages.formatError("Interstitial", errorCode, reason);
                LogUtils.debug(tag, errorMessage);
                listener.onInterstitialLoadFailed(errorMessage);
            }
        };

        // The application context is used to build the ad; the activity is needed only in show.
        expressAd = new ExpressInterstitialAd(activity.getApplicationContext(), position.positionId);
        // The listener is attached before load() is called, so no load callback can be missed.
        expressAd.setLoadListener(expressListener);
        expressAd.setBidFloor(100);
        expressAd.load();
        // The request is reported right after load() is called, whatever the outcome of the load.
        AdReporter.reportRequest(position, "3");
    }

    @Override
    public void show() {
        if (ClassUtils.isClassMissing("com.baidu.mobads.sdk.api.ExpressInterstitialAd")) {
            listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial",
                    AdErrorMessages.missingSdkMessage("com.baidu.mobads.sdk.api.ExpressInterstitialAd")));
            return;
        }
        // expressAd is still null if startLoad never reached construction, for example when the
        // SDK class was missing.
        if (expressAd != null) {
            expressAd.show(activity);
        } else {
            listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial", "AD not ready now!"));
        }
    }
}
