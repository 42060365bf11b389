/*
 * Holds the state a listener proxy shares with its subclasses: whether clicks are reported, and
 * the platform position set after construction through setPosition. The no-argument constructor
 * leaves clickReport false.
 */
package com.elvatix.adunion.ads.base;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Base of the listener proxies: the platform the events belong to, and whether clicks are
 * reported.
 */
public abstract class ListenerProxyBase {
    protected boolean clickReport;
    protected AdPosition position;

    public ListenerProxyBase() {
    }

    public ListenerProxyBase(boolean clickReport) {
        this.clickReport = clickReport;
    }

    public void setPosition(AdPosition position) {
        this.position = position;
    }
}
