/*
 * Writes debug lines for load results, naming each platform by its union key. logFailure names
 * both the platform that failed and the one now current, which differ once retry has moved to the
 * next platform.
 */
package com.elvatix.library.util;

import com.elvatix.adunion.core.model.AdPosition;

public class AdLoadLogger {

    public static void logSuccess(String tag, AdPosition position) {
        LogUtils.debug(tag, "load success on " + position.getUnionKey());
    }

    /**
     * failedPosition is the platform that failed, currentPosition the one the position now uses.
     */
    public static void logFailure(String tag, int failCount, AdPosition currentPosition,
                                  AdPosition failedPosition, String message) {
        LogUtils.debug(tag, "load failed on " + failedPosition.getUnionKey() + " (" + failCount
                + " failures, current " + currentPosition.getUnionKey() + "): " + message);
    }
}
