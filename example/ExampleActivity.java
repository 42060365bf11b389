/*
 * Reads the positions config text and a position id from the starting Intent, initialises the SDK
 * with the config, then asks the interstitial manager to load that position. The listener shows
 * the ad as soon as it reports loaded and only prints the other events. init runs before loadAd
 * because a load made before init fails, as NotInitializedTest checks. The id is kept in a field
 * so that onDestroy releases the same position that was loaded.
 */
import android.app.Activity;
import android.os.Bundle;

import com.elvatix.adunion.core.AdUnionSdk;
import com.elvatix.adunion.interstitial.InterstitialManager;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

/**
 * An app's use of the library: starts the SDK, loads the interstitial of a position, shows it once
 * loaded, and destroys the position with the Activity.
 */
public class ExampleActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    public static final String EXTRA_POSITION = "position";
    private String positionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the Intent carries no position extra, as in ExampleRun started without
        // -Dposition.
        positionId = getIntent().getStringExtra(EXTRA_POSITION);
        AdUnionSdk.init(this, getIntent().getStringExtra(EXTRA_CONFIG));
        InterstitialManager.getInstance().loadAd(this, positionId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                System.out.println("app: onInterstitialLoaded");
                InterstitialManager.getInstance().show(positionId);
            }

            @Override
            public void onInterstitialLoadFailed(String message) {
                System.out.println("app: onInterstitialLoadFailed: " + message);
            }

            @Override
            public void onInterstitialClicked() {
                System.out.println("app: onInterstitialClicked");
            }

            @Override
            public void onInterstitialClosed() {
                System.out.println("app: onInterstitialClosed");
            }
        });
    }

    @Override
    protected void onDestroy() {
        InterstitialManager.getInstance().destroy(positionId);
        super.onDestroy();
    }
}
