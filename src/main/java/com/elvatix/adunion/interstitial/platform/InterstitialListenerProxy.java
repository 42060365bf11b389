/*
 * Wraps a caller's OnAuInterstitialAdListener. Each event is logged, then delivered on the UI
 * thread, and dropped if no listener is set when the posted task runs. When clickReport from
 * ListenerProxyBase is true, a click is also reported using the base class's position.
 */
package com.elvatix.adunion.interstitial.platform;

import com.elvatix.adunion.ads.base.ListenerProxyBase;
import com.elvatix.adunion.core.report.AdReporter;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

public class InterstitialListenerProxy extends ListenerProxyBase implements OnAuInterstitialAdListener {
    private static final String CODE_NAME = "au4399-interstitial";
    /**
     * Null until setListener is called. Setting it to null is how release and destroy stop
     * delivery.
     */
    private OnAuInterstitialAdListener listener;

    public InterstitialListenerProxy() {
    }

    public InterstitialListenerProxy(boolean clickReport) {
        super(clickReport);
    }

    public void setListener(OnAuInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialLoaded() {
        LogUtils.debug(CODE_NAME, "Interstitial ad loaded");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the posted task, so a listener detached after posting but
                // before running receives nothing.
                if (listener != null) {
                    listener.onInterstitialLoaded();
                }
            }
        });
    }

    @Override
    public void onInterstitialLoadFailed(final String message) {
        LogUtils.debug(CODE_NAME, message);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialLoadFailed(message);
                }
            }
        });
    }

    @Override
    public void onInterstitialClicked() {
        LogUtils.debug(CODE_NAME, "Interstitial ad clicked");
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onInterstitialClicked();
                    // The click is reported only when a listener was attached and received it, and
                    // it is reported after forwarding.
                    if (clickReport) {
                        AdReporter.reportClick(position, "3");
                    }
                }
            }
        });
    }

    @Override
    public void onInterstitialClosed() {
        LogUtils.debug(CODE_NAME, "Interstitial ad closed");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialClosed();
                }
            }
        });
    }
}
