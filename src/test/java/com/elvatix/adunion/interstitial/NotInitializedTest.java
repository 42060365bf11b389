/*
 * Checks that a load made before AdUnionSdk.init reports a failure through the listener, neither
 * throwing nor loading.
 */
package com.elvatix.adunion.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * In a JVM of its own (surefire forks one per test class), so AdUnionSdk.init has never run.
 */
@RunWith(RobolectricTestRunner.class)
public class NotInitializedTest {

    @Test
    public void loadBeforeInitFails() {
        // A one-slot array, because the anonymous listener can capture only final locals yet must
        // store the message.
        final String[] failure = new String[1];
        InterstitialManager.getInstance().loadAd(Robolectric.buildActivity(Activity.class).setup().get(), "home",
                new OnAuInterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded() {
                    }

                    @Override
                    public void onInterstitialLoadFailed(String message) {
                        failure[0] = message;
                    }

                    @Override
                    public void onInterstitialClicked() {
                    }

                    @Override
                    public void onInterstitialClosed() {
                    }
                });
        // The failure may be posted rather than delivered during loadAd, so the main looper is
        // idled before the message is read.
        shadowOf(Looper.getMainLooper()).idle();
        // failure[0] stays null, and the assertion fails, when no failure was reported at all.
        assertEquals("Mob4399 SDK need initialization first", failure[0]);
    }
}
