/*
 * Thin wrappers that send debug and info lines to android.util.Log under the caller's tag.
 */
package com.elvatix.library.util;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
