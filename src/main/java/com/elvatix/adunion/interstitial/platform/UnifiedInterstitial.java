/*
 * Adapter for UnifiedInterstitialAD. startLoad checks that the SDK class is present, creates the
 * SDK ad once with its listener and reuses it on later loads, applies video options, loads and
 * reports the request. The rendered flag is set only by onRenderSuccess and cleared on each new
 * load, render failure, no-ad result and show attempt, so each successful render permits one show.
 * destroy releases the SDK ad.
 */
package com.elvatix.adunion.interstitial.platform;

import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.error.AdErrorMessages;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.atomic.AtomicBoolean;

public class UnifiedInterstitial extends BasePlatformInterstitial {
    private static final String TAG = "UnifiedInterstitial";
    private UnifiedInterstitialAD unifiedAd;
    /**
     * Gate for show: it is true only from onRenderSuccess until the next show attempt, failure or
     * new load.
     */
    private AtomicBoolean rendered = new AtomicBoolean(false);

    @Override
    protected void startLoad() {
        if (ClassUtils.isClassMissing("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")) {
            listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial",
                    AdErrorMessages.missingSdkMessage("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")));
            return;
        }

        // Cleared at the start of every load, so a show during a reload reports not ready.
        rendered.set(false);

        LogUtils.debug(TAG, "load unityId = " + position.positionId);

        // The SDK ad is built only once per adapter, so the activity and position id from the
        // first load stay fixed in it.
        if (unifiedAd == null) {
            unifiedAd = new UnifiedInterstitialAD(activity, position.positionId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError adError) {
                    // With a null error nothing is forwarded, but rendered is still cleared.
                    if (adError != null) {
                        String errorMessage = AdErrorMessages.formatError("Interstitial", adError.getErrorCode(), adError.getErrorMsg());
                        LogUtils.debug(TAG, errorMessage);
                        listener.onInterstitialLoadFailed(errorMessage);
                    }
                    rendered.set(false);
                }

                @Override
                public void onADExposure() {
                    AdReporter.reportExposure(position, "3");
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADClicked() {
                    listener.onInterstitialClicked();
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onRenderSuccess() {
                    // Loaded is reported only after a successful render; onADReceive does nothing.
                    listener.onInterstitialLoaded();
                    rendered.set(true);
                }

                @Override
                public void onRenderFail() {
                    String errorMessage = AdErrorMessages.formatError("Interstitial", "Render Fail");
                    LogUtils.debug(TAG, errorMessage);
                    listener.onInterstitialLoadFailed(errorMessage);
                    rendered.set(false);
                }

                @Override
                public void onADClosed() {
                    listener.onInterstitialClosed();
                }
            });
        }
        // The video options are applied again before every loadAD call.
        configureVideo();
        unifiedAd.loadAD();
        AdReporter.reportRequest(position, "3");
    }

    private void configureVideo() {
        //配置播放视频时的一些信息
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false) //true表示自动播放时为静音，false表示自动播放时有声音
                .setAutoPlayPolicy(0) //该参数设置是否在非WIFI网络条件下自动播放广点通视频广告
                .build();

        unifiedAd.setVideoOption(videoOption);

        unifiedAd.setMaxVideoDuration(30);
    }

    @Override
    public void show() {
        if (ClassUtils.isClassMissing("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")) {
            listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial",
                    AdErrorMessages.missingSdkMessage("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")));
            return;
        }
        // Example: rendered is true but isValid() is false, so a failure is reported and rendered
        // is cleared; a second show then reports not ready.
        if (unifiedAd != null && rendered.get()) {
            if (unifiedAd != null && unifiedAd.isValid()) {
                unifiedAd.show();
            } else {
                String errorMessage = AdErrorMessages.formatError("Interstitial", "广告素材未缓存成功！");
                LogUtils.debug(TAG, errorMessage);
                listener.onInterstitialLoadFailed(errorMessage);
            }
            // Cleared whether or not the ad was shown, so one render allows at most one show.
            rendered.set(false);
        } else {
            listener.onInterstitialLoadFailed(AdErrorMessages.formatError("Interstitial", "AD not ready now!"));
        }
    }

    @Override
    public void destroy() {
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
}
