// Stand-in of the Baidu ad SDK class of this name (see README: stubs/): every load is filled
// unless StubAd.noFill is set, and the ad shows as StubAd's dialog.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import stub.StubAd;

public class ExpressInterstitialAd {
    private final String positionId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    // The stand-in has no bidding: the floor is taken and not kept.
    public void setBidFloor(int bidFloor) {
    }

    public void load() {
        final boolean noFill = StubAd.noFill;
        StubAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onNoAd(3040, "no ad for " + positionId);
                    return;
                }
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(Activity activity) {
        StubAd.show(activity, new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
    }
}
