// Stand-in of the KS ad SDK class of this name (see README: stubs/): the ad shows as StubAd's
// dialog.
package com.kwad.sdk.api;

import android.app.Activity;

import stub.StubAd;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config argument is ignored in this stub, whereas the KS SDK applies it to the
     * interstitial's video playback, such as sound.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        StubAd.show(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
