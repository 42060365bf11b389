/*
 * Queues runnables on the main looper through one shared Handler created when the class loads. A
 * caller on any thread gets the runnable run later on the UI thread.
 */
package com.elvatix.library.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always posts, also on the UI thread, so the runnable never runs during the call.
     */
    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
