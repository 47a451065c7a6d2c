package com.tencent.news.ui.listitem.common;

import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;

public class DelayedRefreshEvent {
    public boolean force;

    public DelayedRefreshEvent() {
        this.force = false;
    }

    /**
     * The first assignment is overwritten at once, so force always ends up equal to the argument.
     */
    public DelayedRefreshEvent(boolean force) {
        this.force = false;
        this.force = force;
    }

    /**
     * Always publishes force as false.
     */
    public static void postRefresh() {
        RxBus.getDefault().publish(new DelayedRefreshEvent());
    }

    /**
     * delay is passed to AppUtil.postToMainThreadDelayed unchanged; the event is built when the delay ends,
     * not at call time.
     */
    public static void postRefreshDelayed(final int delay) {
        AppUtil.postToMainThreadDelayed(() -> postRefresh(), delay);
    }
}
