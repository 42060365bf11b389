/*
 * Each public method names one event and passes it to report, which writes one info line under the
 * tag AdReporter. The test reads these lines back by that tag and compares the text before the
 * first comma.
 */
package com.elvatix.adunion.core.report;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.library.util.LogUtils;

/**
 * Reports ad events. No report server is named, so each report is a log line.
 */
public class AdReporter {
    private static final String TAG = "AdReporter";

    public static void reportRequest(AdPosition position, String adType) {
        report("request", position, adType);
    }

    public static void reportExposure(AdPosition position, String adType) {
        report("exposure", position, adType);
    }

    public static void reportClick(AdPosition position, String adType) {
        report("click", position, adType);
    }

    /**
     * position must not be null, since its fields are read into the line.
     */
    private static void report(String event, AdPosition position, String adType) {
        LogUtils.info(TAG, "report " + event + ", adType = " + adType + ", platform = "
                + position.platformName + ", positionId = " + position.positionId);
    }
}
