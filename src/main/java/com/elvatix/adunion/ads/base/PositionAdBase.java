/*
 * Drives one configured position through its platforms. selectPlatform starts at the first
 * platform and a subclass loads it through loadPlatform. On failure, retry advances to the next
 * platform in list order and, after 500 ms on the main looper, loads it through retryTask.
 * position is the state that both the retry task and the subclass read. A success must therefore
 * call markLoaded so that a retry still queued is dropped; release is left to subclasses.
 */
package com.elvatix.adunion.ads.base;

import android.os.Handler;
import android.os.Looper;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.library.util.LogUtils;

import java.util.List;

/**
 * One union position: picks its platform and moves to the next one when a load fails.
 */
public abstract class PositionAdBase {
    private static final String TAG = "PositionAdBase";
    private static final long RETRY_DELAY_MILLIS = 500;
    protected AdPositionMeta positionMeta;
    /**
     * The platform in use.
     */
    protected AdPosition position;
    protected int failCount;
    protected int maxRetry = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so cancelTimer can remove it with removeCallbacks. The platform it loads
     * is read from position when it runs, not when it is posted.
     */
    private final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            loadPlatform(position);
        }
    };

    public PositionAdBase(AdPositionMeta positionMeta) {
        this.positionMeta = positionMeta;
    }

    /**
     * Takes the first platform of the meta. False when it has none.
     */
    protected boolean selectPlatform() {
        if (positionMeta.platforms.isEmpty()) {
            return false;
        }
        position = positionMeta.platforms.get(0);
        return true;
    }

    /**
     * Moves to the next platform, wrapping round, and loads it after a short delay.
     */
    protected void retry() {
        List<AdPosition> platforms = positionMeta.platforms;
        // Wraps round: with three platforms, index 2 gives (2 + 1) % 3 = 0, the first platform. A
        // position not in the list gives indexOf -1, so the first platform is taken. platforms
        // must not be empty, or the modulo by zero throws.
        position = platforms.get((platforms.indexOf(position) + 1) % platforms.size());
        LogUtils.info(TAG, "retry on " + position.getUnionKey());
        handler.postDelayed(retryTask, RETRY_DELAY_MILLIS);
    }

    protected void cancelTimer() {
        handler.removeCallbacks(retryTask);
    }

    /**
     * A load succeeded, so no retry is left pending.
     */
    protected void markLoaded() {
        cancelTimer();
    }

    protected abstract void loadPlatform(AdPosition position);

    public abstract void release();
}
