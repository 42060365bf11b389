// Stand-in helper of the ad SDK stand-ins in stubs/ (see README), not part of any SDK.
package stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in helper shared by the ad SDK stand-ins in stubs/: no network is asked, every load is
 * filled unless a test sets noFill, and an ad shows as a plain dialog holding one "Ad" button.
 */
public class StubAd {
    /**
     * Set by tests only: loads then answer no fill.
     */
    public static boolean noFill;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable callback) {
        mainHandler.post(callback);
    }

    /**
     * Shows the ad dialog: showing runs onShow, a click on the button onClick, dismissing it
     * onClose.
     */
    public static void show(Activity activity, Runnable onShow, final Runnable onClick, final Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        Button button = new Button(activity);
        button.setText("Ad");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        dialog.setContentView(button);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
        onShow.run();
    }
}
