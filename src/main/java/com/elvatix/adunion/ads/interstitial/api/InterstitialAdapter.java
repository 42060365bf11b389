/*
 * The contract each platform's interstitial meets: loadAd receives the activity, the platform
 * position and the app's listener, then show and destroy act on that loaded ad.
 */
package com.elvatix.adunion.ads.interstitial.api;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

/**
 * One network's interstitial, built anew by the platform factory for each load.
 */
public interface InterstitialAdapter {

    void loadAd(Activity activity, AdPosition adPosition, OnAuInterstitialAdListener listener);

    void show();

    void destroy();
}
