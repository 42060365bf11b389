/*
 * Drives one ad position. It picks a platform through the base class, creates a new adapter for
 * that platform and passes the adapter's callbacks to the caller through an
 * InterstitialListenerProxy. Load failures are counted against maxRetry: below that limit the base
 * retry() runs, and when it is reached the error is forwarded and the count is reset. showAd and
 * release use the proxy created by loadAd, so loadAd must run first.
 */
package com.elvatix.adunion.interstitial;

import android.app.Activity;

import com.elvatix.adunion.ads.base.PositionAdBase;
import com.elvatix.adunion.ads.interstitial.api.InterstitialAdapter;
import com.elvatix.adunion.interstitial.platform.InterstitialListenerProxy;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.error.AdErrorMessages;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.AdLoadLogger;

import java.lang.ref.WeakReference;

public class PositionInterstitial extends PositionAdBase {
    private static final String TAG = "PositionInterstitial";
    /**
     * Held weakly so the position does not keep the activity alive; if the activity has been
     * collected when loadPlatform runs, the load fails with a parameter error.
     */
    private WeakReference<Activity> activityRef;
    InterstitialAdapter platformAd;
    private InterstitialListenerProxy listenerProxy;

    public PositionInterstitial(AdPositionMeta adPositionMeta) {
        super(adPositionMeta);
    }

    public void loadAd(Activity activity, OnAuInterstitialAdListener listener) {
        activityRef = new WeakReference<Activity>(activity);
        // Each load gets a new proxy. The adapter callbacks below read this field, so they always
        // deliver to the newest proxy.
        listenerProxy = new InterstitialListenerProxy();
        listenerProxy.setListener(listener);
        if (null == positionMeta) {
            listenerProxy.onInterstitialLoadFailed("Can not load ad,please check the posId is correct");
            return;
        }
        // On success, loadPlatform receives the inherited position field.
        if (selectPlatform()) {
            loadPlatform(position);
        } else {
            listenerProxy.onInterstitialLoadFailed("Not found the target ad platform");
        }
    }

    @Override
    protected void loadPlatform(final AdPosition position) {
        // The proxy gets the position before any adapter callback can fire.
        listenerProxy.setPosition(position);
        // A new platform adapter is created on every call. The previous one is destroyed first,
        // so its SDK ad is released and its callbacks no longer reach this position.
        if (platformAd != null) {
            platformAd.destroy();
        }
        platformAd = InterstitialPlatformFactory.getInstance().createAd(position);
        if (null == platformAd) {
            listenerProxy.onInterstitialLoadFailed(AdErrorMessages.unsupportedPlatform(position.platformName));
            return;
        }
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity == null) {
            listenerProxy.onInterstitialLoadFailed("The parameter cannot be null");
            return;
        }
        platformAd.loadAd(activity, position, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                // A success resets failCount, so the next run of failures starts counting from
                // zero.
                markLoaded();
                listenerProxy.onInterstitialLoaded();
                failCount = 0;
                AdLoadLogger.logSuccess(TAG, position);
            }

            @Override
            public void onInterstitialLoadFailed(String errorMessage) {
                // Example with maxRetry 3: the first and second failures call retry(); the third
                // forwards the error to the caller and resets failCount to 0.
                cancelTimer();
                failCount++;
                AdLoadLogger.logFailure(TAG, failCount, PositionInterstitial.this.position, position, errorMessage);
                if (failCount >= maxRetry) {
                    listenerProxy.onInterstitialLoadFailed(errorMessage);
                    failCount = 0;
                } else {
                    retry();
                }
            }

            @Override
            public void onInterstitialClicked() {
                listenerProxy.onInterstitialClicked();
            }

            @Override
            public void onInterstitialClosed() {
                // A close also cancels the inherited timer.
                cancelTimer();
                listenerProxy.onInterstitialClosed();

            }
        });
    }

    /**
     * Only checks that an adapter exists; whether its ad is ready is decided by the adapter's own
     * show.
     */
    public void showAd() {
        if (platformAd != null) {
            platformAd.show();
        } else {
            listenerProxy.onInterstitialLoadFailed("AD not ready now!");
        }
    }

    @Override
    public void release() {
        listenerProxy.setListener(null);
        if (platformAd != null) {
            platformAd.destroy();
        }
    }
}
