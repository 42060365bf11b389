/*
 * Plain holder filled by PositionMetaProvider. platforms starts as an empty list, so an entry with
 * an empty platforms array leaves it empty, not null.
 */
package com.elvatix.adunion.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One union position of the config: its ad type ("3" is interstitial), its id and its platforms
 * in the order they are tried.
 */
public class AdPositionMeta {
    public String adType;
    public String positionId;
    public List<AdPosition> platforms = new ArrayList<AdPosition>();
}
