/*
 * Runs ExampleActivity under Robolectric as a JUnit test. It reads a config file as UTF-8 and
 * starts the Activity with that config and a position id. It then lets the main looper run ten
 * seconds of queued and delayed work so loads and their retries finish. If an ad dialog appeared,
 * it clicks the dialog's content and dismisses it before destroying the Activity. The test asserts
 * nothing: the outcome is the log printed to standard output.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The host of ExampleActivity under Robolectric: starts it with the config file and position id
 * given as -Dconfig and -Dposition, clicks the shown ad and dismisses it, then destroys the Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the SDK's report lines, to standard output so
        // the run can be followed.
        ShadowLog.stream = System.out;
        // Without -Dconfig the file example/positions.json is read relative to the working
        // directory. A missing file throws and fails the run.
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("config", "example/positions.json"))),
                StandardCharsets.UTF_8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class)
                .putExtra(ExampleActivity.EXTRA_CONFIG, config)
                .putExtra(ExampleActivity.EXTRA_POSITION, System.getProperty("position"));
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class, intent).setup();
        // Long enough for every retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was ever shown, for example when every platform failed, so the click
        // and dismiss are skipped.
        if (null != dialog) {
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.destroy();
    }
}
