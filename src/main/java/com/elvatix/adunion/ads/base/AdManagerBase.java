package com.elvatix.adunion.ads.base;

/**
 * Base of the ad type managers.
 */
public abstract class AdManagerBase {
}
