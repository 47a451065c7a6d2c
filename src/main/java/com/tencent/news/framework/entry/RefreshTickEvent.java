package com.tencent.news.framework.entry;

/**
 * Posted on the RxBus on each tick of the main page's periodic refresh; isFirstRun is true for the
 * first tick.
 */
public class RefreshTickEvent {
    public final boolean isFirstRun;

    public RefreshTickEvent(boolean isFirstRun) {
        this.isFirstRun = isFirstRun;
    }
}
