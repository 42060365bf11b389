/*
 * Adapter for KsInterstitialAd. loadAd checks that the SDK class exists before it stores the
 * position and activity. startLoad then parses the position id as a long and asks KsLoadManager
 * for interstitial ads. The first ad returned is kept with a play config that has sound enabled,
 * and an interaction listener is attached that maps clicks, closes and video errors onto the
 * proxy. show plays the kept ad in the stored activity.
 */
package com.elvatix.adunion.interstitial.platform;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.AdErrorMessages;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.LogUtils;

import java.util.List;

/**
 * Adapter for KsInterstitialAd. It overrides loadAd, so it skips the base cooling-time check.
 */
public class KsInterstitial extends BasePlatformInterstitial {
    private static final String TAG = "KsInterstitial";
    private KsInterstitialAd ksAd;
    private KsVideoPlayConfig playConfig;

    @Override
    public void loadAd(Activity activity, AdPosition adPosition, OnAuInterstitialAdListener listener) {
        // The proxy's listener and position are set before the class check, so a missing-SDK
        // failure still reaches the caller.
        this.listener.setListener(listener);
        this.listener.setPosition(adPosition);

        if (ClassUtils.isClassMissing("com.kwad.sdk.api.KsInterstitialAd")) {
            this.listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial",
                    AdErrorMessages.missingSdkMessage("com.kwad.sdk.api.KsInterstitialAd")));
            return;
        }

        // Stored only after the check passes; if the SDK is missing, the fields keep their earlier
        // values.
        this.position = adPosition;
        this.activity = activity;

        LogUtils.debug(TAG, "load unityId = " + position.positionId);

        startLoad();
    }

    @Override
    protected void startLoad() {
        // The previous ad is cleared, so a show between the start of this load and its result
        // reports not ready instead of showing the old ad.
        ksAd = null;
        // The request is reported before the load call, so it is counted even if the load fails.
        AdReporter.reportRequest(position, "3");
        // The id must be numeric: "12345" becomes 12345L, while a non-numeric id makes
        // Long.parseLong throw NumberFormatException out of startLoad and loadAd.
        final KsScene scene = new KsScene.Builder(Long.parseLong(position.positionId))
                .build();

        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial", code, msg));
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // Only the first ad in the returned list is used.
                if (list != null && list.size() > 0) {
                    ksAd = list.get(0);
                    //播放方式配置
                    playConfig = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .build();
                    // The interaction listener is attached before loaded is signalled, so a show
                    // made right after the loaded callback already has click and close handling.
                    bindAdListener();

                    listener.onInterstitialLoaded();
                }
            }
        });
    }

    private void bindAdListener() {
        if (ksAd != null) {
            ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onInterstitialClicked();
                }

                @Override
                public void onAdShow() {
                    // Exposure is reported when the SDK says the ad was shown.
                    AdReporter.reportExposure(position, "3");
                    LogUtils.debug(TAG, "插屏广告曝光");
                }

                @Override
                public void onAdClosed() {
                    listener.onInterstitialClosed();
                }

                // Only logs; the caller is told about a close only through onAdClosed.
                @Override
                public void onPageDismiss() {
                    LogUtils.debug(TAG, "插屏广告关闭");

                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // A playback error is forwarded as a load failure, with the extra code turned
                    // into the message text, so PositionInterstitial counts it toward its retries.
                    listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial", code, String.valueOf(extra)));
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.debug(TAG, "插屏广告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.debug(TAG, "插屏广告播放开始");
                }

                @Override
                public void onSkippedAd() {
                    LogUtils.debug(TAG, "插屏广告播放跳过");
                }
            });
        }
    }

    @Override
    public void show() {
        // ksAd is null until a load returns an ad, and again after each new startLoad clears it.
        if (ksAd != null) {
            ksAd.showInterstitialAd(activity, playConfig);
        } else {
            listener.onInterstitialLoadFailed("AD not ready now!");
        }
    }
}
