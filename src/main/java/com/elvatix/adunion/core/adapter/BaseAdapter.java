/*
 * Rate-limits loads per adapter class through a static map. The map holds the elapsed-realtime of
 * each class's last allowed load and is shared by all instances and threads.
 */
package com.elvatix.adunion.core.adapter;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the platform adapters. Adapters are built anew for each load, so the time of the last
 * load is kept per adapter class.
 */
public abstract class BaseAdapter {
    private static final Map<Class<?>, Long> lastLoadTimes = new ConcurrentHashMap<Class<?>, Long>();

    /**
     * True while fewer than coolingTime seconds have passed since this adapter class last let a
     * load through. Otherwise the load is let through and its time kept.
     */
    protected boolean isCoolingDown(int coolingTime) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastLoadTimes.get(getClass());
        // With coolingTime 60 and an allowed load 30 s ago, 30000 < 60000, so the load is refused.
        // The old stamp is kept, so the wait counts from the last allowed load. A cooling time of
        // zero or less never refuses.
        if (coolingTime > 0 && null != last && now - last < coolingTime * 1000L) {
            return true;
        }
        lastLoadTimes.put(getClass(), now);
        return false;
    }
}
