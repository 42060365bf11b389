/*
 * One platform entry of a position. getUnionKey joins the platform code and the network's own id,
 * so "1" and "1001" give "1_1001", the form used in the retry and load logs.
 */
package com.elvatix.adunion.core.model;

/**
 * One platform of a union position: the platform code and the network's own position id.
 */
public class AdPosition {
    public String platformName;
    public String positionId;
    /**
     * Seconds that must pass between two loads on this platform's adapter.
     */
    public int coolingTime;

    public String getUnionKey() {
        return platformName + "_" + positionId;
    }
}
