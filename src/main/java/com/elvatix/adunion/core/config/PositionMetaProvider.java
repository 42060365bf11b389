/*
 * Parses the positions JSON into AdPositionMeta objects keyed by ad type and position id, and
 * serves lookups from that map. setConfig builds a fresh map and swaps it in whole, so each call
 * replaces every earlier position rather than adding to them.
 */
package com.elvatix.adunion.core.config;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.library.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the positions of the config that AdUnionSdk.init hands over:
 * {"positions":[{"adType":"3","positionId":"home",
 * "platforms":[{"platformName":"1","positionId":"1001","coolingTime":0}]}]}
 */
public class PositionMetaProvider {
    private static final String TAG = "PositionMetaProvider";
    // adType + "_" + positionId -> meta
    private static Map<String, AdPositionMeta> positionMetas = new HashMap<String, AdPositionMeta>();

    /**
     * An invalid config is logged and leaves no positions.
     */
    public static void setConfig(String config) {
        Map<String, AdPositionMeta> metas = new HashMap<String, AdPositionMeta>();
        // A missing or mistyped required field (adType, positionId, platforms, platformName,
        // positionId) throws JSONException and stops the parse. Positions already put into metas
        // before the bad entry are kept.
        try {
            JSONArray positions = new JSONObject(config).getJSONArray("positions");
            for (int i = 0; i < positions.length(); i++) {
                JSONObject item = positions.getJSONObject(i);
                AdPositionMeta meta = new AdPositionMeta();
                meta.adType = item.getString("adType");
                meta.positionId = item.getString("positionId");
                JSONArray platforms = item.getJSONArray("platforms");
                for (int j = 0; j < platforms.length(); j++) {
                    JSONObject platform = platforms.getJSONObject(j);
                    AdPosition position = new AdPosition();
                    position.platformName = platform.getString("platformName");
                    position.positionId = platform.getString("positionId");
                    // 0 when absent; a cooling time of 0 never refuses a load in
                    // BaseAdapter.isCoolingDown.
                    position.coolingTime = platform.optInt("coolingTime", 0);
                    meta.platforms.add(position);
                }
                // adType "3" with positionId "home" gives the key "3_home". A repeated pair
                // overwrites the earlier entry, so the last one in the array wins.
                metas.put(meta.adType + "_" + meta.positionId, meta);
            }
        } catch (JSONException e) {
            LogUtils.info(TAG, "invalid positions config, " + e.getMessage());
        }
        // Runs after a failed parse too, so the previous config's positions are always dropped.
        positionMetas = metas;
    }

    public static AdPositionMeta getPositionMeta(String adType, String positionId) {
        // Null for an unknown pair. Before setConfig has run it is null for every pair, since the
        // map starts empty.
        return positionMetas.get(adType + "_" + positionId);
    }
}
