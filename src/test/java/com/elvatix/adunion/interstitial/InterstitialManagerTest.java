/*
 * Drives InterstitialManager end to end under Robolectric, with StubAd.noFill choosing whether the
 * network SDK classes fill a load. Each test reinitialises the SDK with a config of single-purpose
 * positions, all of ad type "3". It then calls loadAd, show and destroy, and compares the
 * listener's recorded events, and sometimes the AdReporter log lines, with the expected sequence.
 * load() idles the main looper ten seconds so that posted callbacks and every 500 ms retry have
 * run before the events are read. Each test destroys the positions it loaded.
 */
package com.elvatix.adunion.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.elvatix.adunion.core.AdUnionSdk;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.EnvUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.StubAd;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    /**
     * Positions named for what they test: single platforms "1", "6", "7", "5" and "9", a
     * three-platform chain, "5" followed by "1", a 60-second cooling time, platform "6" with the
     * non-numeric id "abc", and an empty platform list.
     */
    private static final String CONFIG = "{\"positions\":["
            + position("gdt", "{\"platformName\":\"1\",\"positionId\":\"1001\"}")
            + "," + position("ks", "{\"platformName\":\"6\",\"positionId\":\"2001\"}")
            + "," + position("baidu", "{\"platformName\":\"7\",\"positionId\":\"3001\"}")
            + "," + position("third", "{\"platformName\":\"5\",\"positionId\":\"5001\"}")
            + "," + position("chain", "{\"platformName\":\"1\",\"positionId\":\"1001\"},"
            + "{\"platformName\":\"6\",\"positionId\":\"2001\"},{\"platformName\":\"7\",\"positionId\":\"3001\"}")
            + "," + position("thirdThenGdt", "{\"platformName\":\"5\",\"positionId\":\"5001\"},"
            + "{\"platformName\":\"1\",\"positionId\":\"1001\"}")
            + "," + position("cool", "{\"platformName\":\"7\",\"positionId\":\"3001\",\"coolingTime\":60}")
            + "," + position("ksBadId", "{\"platformName\":\"6\",\"positionId\":\"abc\"}")
            + "," + position("noPlatform", "")
            + "," + position("unsupported", "{\"platformName\":\"9\",\"positionId\":\"9001\"}")
            + "]}";

    private final InterstitialManager manager = InterstitialManager.getInstance();
    /**
     * Filled by listener and cleared by load(), so it holds only the events since the last load.
     */
    private final List<String> events = new ArrayList<String>();
    private final OnAuInterstitialAdListener listener = new OnAuInterstitialAdListener() {
        @Override
        public void onInterstitialLoaded() {
            events.add("loaded");
        }

        @Override
        public void onInterstitialLoadFailed(String message) {
            events.add("failed: " + message);
        }

        @Override
        public void onInterstitialClicked() {
            events.add("clicked");
        }

        @Override
        public void onInterstitialClosed() {
            events.add("closed");
        }
    };
    private Activity activity;

    /**
     * position("x", "") gives a meta with an empty platforms array, the case behind noPlatform.
     */
    private static String position(String id, String platforms) {
        return "{\"adType\":\"3\",\"positionId\":\"" + id + "\",\"platforms\":[" + platforms + "]}";
    }

    @Before
    public void setUp() {
        // Each test gets a fresh Activity and resets noFill, so no test inherits another's fill
        // setting.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUnionSdk.init(activity, CONFIG);
        StubAd.noFill = false;
    }

    private List<String> load(String positionId) {
        events.clear();
        manager.loadAd(activity, positionId, listener);
        // Past all retries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return events;
    }

    private void clickAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadShowClickAndCloseOnEachPlatform() {
        for (String positionId : new String[]{"gdt", "ks", "baidu"}) {
            load(positionId);
            manager.show(positionId);
            clickAndClose();
            // The message argument names the position, so a failure shows which platform broke.
            assertEquals(positionId, Arrays.asList("loaded", "clicked", "closed"), events);
            manager.destroy(positionId);
        }
        // Baidu's adapter sends no exposure report.
        List<String> reports = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdReporter")) {
            // Keeps only the text before the first comma, such as "report request".
            reports.add(item.msg.split(",")[0]);
        }
        // Request, exposure and click for the first two positions, then only request and click for
        // the third, in load order.
        assertEquals(Arrays.asList("report request", "report exposure", "report click", "report request",
                "report exposure", "report click", "report request", "report click"), reports);
    }

    @Test
    public void thirdPartyPlatformReportsItselfUnsupported() {
        // One failed event is expected, however many tries the single-platform position makes.
        assertEquals(Arrays.asList("failed: Unsupported ad platform: 5"), load("third"));
        manager.destroy("third");
    }

    @Test
    public void destroyDetachesTheListenerAndTheNextLoadStartsAfresh() {
        load("gdt");
        manager.show("gdt");
        // Destroying while the ad is still shown detaches the listener, so the click and close
        // that follow add nothing to events.
        manager.destroy("gdt");
        clickAndClose();
        assertEquals(Arrays.asList("loaded"), events);

        // The id now names another platform: only a fresh position sees it.
        AdUnionSdk.init(activity, "{\"positions\":[" + position("gdt",
                "{\"platformName\":\"5\",\"positionId\":\"5001\"}") + "]}");
        // The same id now maps to platform "5". The expected failure shows that the destroyed
        // position was not reused with its old platform.
        assertEquals(Arrays.asList("failed: Unsupported ad platform: 5"), load("gdt"));
        manager.destroy("gdt");
    }

    @Test
    public void aSecondLoadDropsThePendingOne() {
        for (String positionId : new String[]{"ks", "gdt"}) {
            // This load is left pending while load() starts another at once. Only one loaded event
            // is expected, so the first load must have been dropped.
            manager.loadAd(activity, positionId, listener);
            assertEquals(positionId, Arrays.asList("loaded"), load(positionId));
            manager.destroy(positionId);
        }
    }

    @Test
    public void loadFailuresBeforeAnyPlatformLoads() {
        // Three failures before any platform loads: an id absent from the config, a position with
        // no platforms, and the unknown platform code "9".
        assertEquals(Arrays.asList("failed: Can not load ad,please check the posId is correct"), load("missing"));
        assertEquals(Arrays.asList("failed: Not found the target ad platform"), load("noPlatform"));
        assertEquals(Arrays.asList("failed: Unsupported ad platform: 9"), load("unsupported"));

        // Sets the meta-data flag that EnvUtils.isConfigEnvironment reads. After that, a load of
        // the valid "gdt" position is expected to fail with the message below.
        Bundle metaData = new Bundle();
        metaData.putBoolean(EnvUtils.CONFIG_ENVIRONMENT_KEY, true);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals(Arrays.asList("failed: \u5f53\u524d\u5904\u4e8e\u914d\u7f6e\u73af\u5883\uff0c\u65e0\u6cd5\u64ad\u653e\u5e7f\u544a"),
                load("gdt"));
        manager.destroy("noPlatform");
        manager.destroy("unsupported");
    }

    @Test
    public void noFillIsRetriedOnTheNextPlatformsAndOnlyTheThirdFailureIsHeard() {
        StubAd.noFill = true;
        manager.loadAd(activity, "chain", listener);
        // idle() runs only work that is already due. The first no fill has arrived but the 500 ms
        // retries have not, so nothing is heard yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // "1" fails, the retry moves to "6", which fails, then to "7", whose no fill is the third
        // failure. Its code 3040 and id "3001" are reported in formatError's code form.
        assertEquals(Arrays.asList("failed: Interstitial ad error 3040: no ad for 3001"), events);
        manager.destroy("chain");
    }

    @Test
    public void successResetsTheFailureCount() {
        // "5" fails, the retry moves to "1", which loads.
        assertEquals(Arrays.asList("loaded"), load("thirdThenGdt"));
        // Without the reset, the earlier "5" failure would make GDT's no fill the third one.
        StubAd.noFill = true;
        // With no fill, "5" fails (first failure), "1" finds no ad (second), and the retry wraps
        // back to "5", whose failure is the third and is the one reported.
        assertEquals(Arrays.asList("failed: Unsupported ad platform: 5"), load("thirdThenGdt"));
        manager.destroy("thirdThenGdt");
    }

    @Test
    public void coolingTimeRefusesALoadTooSoonAfterTheLast() {
        // Past any load stamped by another test on this clock.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertEquals(Arrays.asList("loaded"), load("cool"));
        // The second load comes about 10 s after the first, inside the 60 s window, so it is
        // refused and the message carries the configured 60.
        assertEquals(Arrays.asList("failed: The ad is cooling down, load again after 60 seconds"), load("cool"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        // The two ten-second idles plus these 60 s put this load about 80 s after the last allowed
        // one, so the cooling check passes.
        assertEquals(Arrays.asList("loaded"), load("cool"));
        manager.destroy("cool");
    }

    @Test
    public void showBeforeLoadIsNotReady() {
        load("missing");
        manager.show("missing");
        // With no position to show, show reports not ready through the failure callback.
        assertEquals(Arrays.asList("failed: Can not load ad,please check the posId is correct",
                "failed: AD not ready now!"), events);

        load("unsupported");
        manager.show("unsupported");
        // Idled before the check here, unlike for "missing", so a failure that show posts rather
        // than delivers during the call is also counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed: Unsupported ad platform: 9", "failed: AD not ready now!"), events);
        manager.destroy("unsupported");
    }

    @Test
    public void ksNonNumericIdThrowsToTheCaller() {
        // The NumberFormatException is expected to escape loadAd itself rather than reach the
        // listener.
        assertThrows(NumberFormatException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                manager.loadAd(activity, "ksBadId", listener);
            }
        });
        manager.destroy("ksBadId");
    }
}
