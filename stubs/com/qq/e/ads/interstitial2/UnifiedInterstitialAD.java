// Stand-in of the GDT ad SDK class of this name (see README: stubs/): every load is filled
// unless StubAd.noFill is set, and the ad shows as StubAd's dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import stub.StubAd;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String positionId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String positionId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    // The stand-in ads have no video: video settings are taken and not kept.
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
    }

    public void loadAD() {
        valid = false;
        final boolean noFill = StubAd.noFill;
        StubAd.post(new Runnable() {
            @Override
            public void run() {
                // A destroyed ad answers no load that was still pending.
                if (destroyed) {
                    return;
                }
                if (noFill) {
                    listener.onNoAD(new AdError(5004, "no ad for " + positionId));
                    return;
                }
                valid = true;
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        StubAd.show(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // A click here only reports onADClicked and never onADLeftApplication, unlike the
                // real SDK, which also reports leaving the app when a click opens another app.
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
        valid = false;
        destroyed = true;
    }
}
