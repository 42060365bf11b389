/*
 * Builds the failure texts passed to onInterstitialLoadFailed from a few fixed patterns.
 */
package com.elvatix.adunion.error;

/**
 * The error texts the SDK hands to listeners.
 */
public class AdErrorMessages {

    public static String formatError(String type, String message) {
        return type + " ad error: " + message;
    }

    /**
     * Type "Interstitial", code 3040 and "no ad for 3001" give "Interstitial ad error 3040: no ad
     * for 3001", the text the no-fill test expects.
     */
    public static String formatError(String type, int code, String message) {
        return type + " ad error " + code + ": " + message;
    }

    public static String missingSdkMessage(String className) {
        return "The ad SDK is missing: " + className + " not found";
    }

    public static String unsupportedPlatform(String platformName) {
        return "Unsupported ad platform: " + platformName;
    }

    public static String coolingTimeMessage(int coolingTime) {
        return "The ad is cooling down, load again after " + coolingTime + " seconds";
    }
}
