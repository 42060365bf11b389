// Stand-in of the GDT ad SDK interface of this name (see README: stubs/).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADOpened();

    void onADClicked();

    void onADLeftApplication();

    void onRenderSuccess();

    void onRenderFail();

    void onADClosed();
}
