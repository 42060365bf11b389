/*
 * Turns an AdPosition into a platform adapter. It looks up the position's platformName in a fixed
 * table of four platform codes mapped to adapter class names, then instantiates that class through
 * the base factory's createInstance. Instantiation failures are logged and give null, which
 * PositionInterstitial reports as an unsupported platform.
 */
package com.elvatix.adunion.interstitial;

import com.elvatix.adunion.ads.base.PlatformFactoryBase;
import com.elvatix.adunion.ads.interstitial.api.InterstitialAdapter;
import com.elvatix.adunion.interstitial.platform.BaiduInterstitial;
import com.elvatix.adunion.interstitial.platform.KsInterstitial;
import com.elvatix.adunion.ads.interstitial.platform.ThirdPartyInterstitial;
import com.elvatix.adunion.interstitial.platform.UnifiedInterstitial;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.library.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class InterstitialPlatformFactory extends PlatformFactoryBase<InterstitialAdapter> {
    private static final String TAG = "InterstitialPlatformFactory";
    // platform code -> implementation class name
    private static Map<String, String> platformClassNames = new HashMap<String, String>();

    static {
        platformClassNames.put("1", UnifiedInterstitial.class.getName());
        platformClassNames.put("5", ThirdPartyInterstitial.class.getName());
        platformClassNames.put("6", KsInterstitial.class.getName());
        platformClassNames.put("7", BaiduInterstitial.class.getName());
    }

    private InterstitialPlatformFactory() {
    }

    public static InterstitialPlatformFactory getInstance() {
        return InterstitialPlatformFactory.FactoryHolder.instance;
    }

    private static class FactoryHolder {
        public static final InterstitialPlatformFactory instance = new InterstitialPlatformFactory();
    }

    public InterstitialAdapter createAd(AdPosition position) {
        InterstitialAdapter ad = null;
        try {
            // An unknown platform code gives a null class name, which is passed on to
            // createInstance unchanged.
            String className = platformClassNames.get(position.platformName);
            ad = createInstance(position.getUnionKey(), className, InterstitialAdapter.class);
            LogUtils.debug(TAG, "interstitial ad instantiate success");
        } catch (Exception e) {
            LogUtils.info(TAG, "interstitial ad instantiate failed," + e.getMessage());
        }
        return ad;
    }
}
