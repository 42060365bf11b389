/*
 * The app-side callbacks for one interstitial position. Failures of a show also arrive through
 * onInterstitialLoadFailed.
 */
package com.elvatix.adunion.listener;

/**
 * Callbacks an app receives for an interstitial position.
 */
public interface OnAuInterstitialAdListener {

    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String message);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
