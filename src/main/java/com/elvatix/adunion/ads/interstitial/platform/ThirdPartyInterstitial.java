/*
 * Gives platform "5" an adapter that ends every load and every show in the listener's load-failed
 * callback. The failure carries the unsupported-platform message built from the platform name.
 */
package com.elvatix.adunion.ads.interstitial.platform;

import com.elvatix.adunion.error.AdErrorMessages;
import com.elvatix.adunion.interstitial.platform.BasePlatformInterstitial;

/**
 * Platform "5". No SDK is named for it, so its load and show report the platform as unsupported.
 */
public class ThirdPartyInterstitial extends BasePlatformInterstitial {
    private static final String PLATFORM_NAME = "5";

    @Override
    protected void startLoad() {
        listener.onInterstitialLoadFailed(AdErrorMessages.unsupportedPlatform(PLATFORM_NAME));
    }

    @Override
    public void show() {
        // show reports through onInterstitialLoadFailed as well, the only failure callback the
        // listener has.
        listener.onInterstitialLoadFailed(AdErrorMessages.unsupportedPlatform(PLATFORM_NAME));
    }
}
