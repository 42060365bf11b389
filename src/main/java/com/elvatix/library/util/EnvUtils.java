/*
 * Reads the app's own manifest meta-data and answers whether the config-environment flag is set to
 * true. No meta-data, a missing key or an unknown package name all give false.
 */
package com.elvatix.library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class EnvUtils {
    /**
     * Manifest meta-data of the app: true while the app runs in its config environment.
     */
    public static final String CONFIG_ENVIRONMENT_KEY = "com.elvatix.adunion.CONFIG_ENVIRONMENT";

    public static boolean isConfigEnvironment(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return null != info.metaData && info.metaData.getBoolean(CONFIG_ENVIRONMENT_KEY, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
