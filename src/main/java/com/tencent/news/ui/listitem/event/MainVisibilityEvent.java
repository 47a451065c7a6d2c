package com.tencent.news.ui.listitem.event;

/**
 * Posted on the RxBus when the main page becomes visible (resumed) or hidden (paused).
 */
public class MainVisibilityEvent {
    public final boolean isVisible;

    public MainVisibilityEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
