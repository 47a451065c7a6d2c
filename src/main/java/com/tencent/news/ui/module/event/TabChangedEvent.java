package com.tencent.news.ui.module.event;

/**
 * Posted on the RxBus by MainTabManager after the fragment of a newly selected bottom tab is
 * committed.
 */
public class TabChangedEvent {

    public final String tabId;

    public TabChangedEvent(String tabId) {
        this.tabId = tabId;
    }
}
