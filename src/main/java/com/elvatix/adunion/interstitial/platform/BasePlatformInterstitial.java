/*
 * Shared base for the platform adapters. loadAd stores the caller's listener and the position in a
 * proxy created with click reporting turned on, keeps the activity and position for subclasses,
 * refuses the load while the position's cooling time is active and otherwise calls the subclass's
 * startLoad. destroy only detaches the caller's listener; subclasses that hold SDK objects can
 * extend it.
 */
package com.elvatix.adunion.interstitial.platform;

import android.app.Activity;

import com.elvatix.adunion.ads.interstitial.api.InterstitialAdapter;
import com.elvatix.adunion.core.adapter.BaseAdapter;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorMessages;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BasePlatformInterstitial extends BaseAdapter implements InterstitialAdapter {

    protected Activity activity;
    protected AdPosition position;
    protected InterstitialListenerProxy listener;
    protected AtomicBoolean loaded = new AtomicBoolean(false);

    public BasePlatformInterstitial() {
        // Passing true makes the proxy send a click report each time it forwards a click.
        listener = new InterstitialListenerProxy(true);
    }

    @Override
    public void loadAd(Activity activity, AdPosition adPosition, OnAuInterstitialAdListener listener) {
        this.listener.setListener(listener);
        this.listener.setPosition(adPosition);
        this.position = adPosition;
        this.activity = activity;

        // On a cooling-time refusal, the failure goes straight to the listener parameter, not
        // through the proxy, so it is not moved to the UI thread.
        if (isCoolingDown(adPosition.coolingTime)) {
            listener.onInterstitialLoadFailed(AdErrorMessages.coolingTimeMessage(adPosition.coolingTime));
            return;
        }
        // Called only after the position and activity are stored, because startLoad
        // implementations read both of them.
        startLoad();
    }

    protected abstract void startLoad();

    @Override
    public void destroy() {
        listener.setListener(null);
    }
}
