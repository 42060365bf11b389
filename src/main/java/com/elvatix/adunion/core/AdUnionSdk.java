/*
 * Static entry point whose init must run before any ad load. It parses the positions config
 * through PositionMetaProvider and keeps the application context rather than the passed Activity,
 * so the static field never holds an Activity.
 */
package com.elvatix.adunion.core;

import android.content.Context;

import com.elvatix.adunion.core.config.PositionMetaProvider;

/**
 * The SDK's entry point: an app calls init once before loading any ad.
 */
public class AdUnionSdk {
    private static Context context;

    /**
     * Keeps the application context and hands the positions config (JSON text) to
     * PositionMetaProvider.
     */
    public static void init(Context context, String config) {
        PositionMetaProvider.setConfig(config);
        AdUnionSdk.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
