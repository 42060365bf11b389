// Stand-in of the KS ad SDK class of this name (see README: stubs/): every load is filled with one
// ad unless StubAd.noFill is set.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import stub.StubAd;

public class KsLoadManager {

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        final boolean noFill = StubAd.noFill;
        StubAd.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onError(40003, "no ad for " + scene.getPosId());
                    return;
                }
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }
}
