/*
 * Keeps one PositionInterstitial per position id and routes callers' load, show and destroy
 * requests to it. loadAd first records the caller's listener, then rejects the request if there is
 * no SDK context, if the config environment is active or if the position has no metadata;
 * otherwise it reuses or creates the position's PositionInterstitial and starts its load. show and
 * destroy look positions up in the same two maps, so a position must go through loadAd before it
 * can be shown. A single instance is created lazily through a holder class.
 */
package com.elvatix.adunion.interstitial;

import android.app.Activity;

import com.elvatix.adunion.ads.base.AdManagerBase;
import com.elvatix.adunion.core.AdUnionSdk;
import com.elvatix.adunion.core.config.PositionMetaProvider;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.EnvUtils;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InterstitialManager extends AdManagerBase {

    private static final String TAG = "InterstitialManager";
    /**
     * Both maps are keyed by position id. A later loadAd for the same id replaces the stored
     * listener, so the most recent caller receives the events.
     */
    private Map<String, PositionInterstitial> positionAds = new ConcurrentHashMap<>();
    private Map<String, OnAuInterstitialAdListener> listeners = new HashMap<>();

    public static InterstitialManager getInstance() {
        return InterstitialManager.ManagerHolder.instance;
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, which creates the single
     * instance at that point.
     */
    private static class ManagerHolder {
        private static final InterstitialManager instance = new InterstitialManager();
    }

    public void loadAd(Activity activity, final String positionId, OnAuInterstitialAdListener listener) {
        // The listener is stored before validation, so even a rejected request replaces the
        // earlier listener, and show can still report to it.
        listeners.put(positionId, listener);
        if (AdUnionSdk.getContext() == null) {
            notifyLoadFailed(listener, "Mob4399 SDK need initialization first");
            return;
        }
        if (EnvUtils.isConfigEnvironment(AdUnionSdk.getContext())) {
            notifyLoadFailed(listener, "\u5f53\u524d\u5904\u4e8e\u914d\u7f6e\u73af\u5883\uff0c\u65e0\u6cd5\u64ad\u653e\u5e7f\u544a");
            return;
        }

        // "3" is the interstitial ad type
        AdPositionMeta adPositionMeta = PositionMetaProvider.getPositionMeta("3", positionId);
        LogUtils.debug(TAG, "positionId = " + positionId + ", adPositionMeta = " + adPositionMeta);
        if (null == adPositionMeta) {
            notifyLoadFailed(listener, "Can not load ad,please check the posId is correct");
            return;
        }
        // A later load for the same id reuses this object; its loadAd replaces the activity and
        // listener proxy rather than building a new position.
        PositionInterstitial positionInterstitial = positionAds.get(positionId);
        if (null == positionInterstitial) {
            positionInterstitial = new PositionInterstitial(adPositionMeta);
            positionAds.put(positionId, positionInterstitial);
        }
        if (null != positionInterstitial) {
            positionInterstitial.loadAd(activity, listeners.get(positionId));
        }
    }

    public void show(String positionId) {
        PositionInterstitial positionInterstitial = positionAds.get(positionId);
        if (null != positionInterstitial) {
            positionInterstitial.showAd();
        } else {
            OnAuInterstitialAdListener listener = listeners.get(positionId);
            if (null != listener) {
                listener.onInterstitialLoadFailed("AD not ready now!");
            }
        }
    }

    /**
     * The entry is released before it is removed, so its platform adapter is destroyed. An id that
     * is not in either map changes nothing.
     */
    public void destroy(String positionKey) {
        if (positionKey == null) return;

        if (positionAds != null && positionAds.get(positionKey) != null) {
            positionAds.get(positionKey).release();
            positionAds.remove(positionKey);
        }

        if (listeners != null) {
            listeners.remove(positionKey);
        }
    }

    /**
     * The failure is posted to the UI thread, so callers receive it on the same thread as the
     * events from InterstitialListenerProxy, even when loadAd runs on another thread.
     */
    private static void notifyLoadFailed(final OnAuInterstitialAdListener listener, final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialLoadFailed(message);
            }
        });
    }
}
