/*
 * Carries the flags published on RxBus after a topWords response: whether to roll to the next word
 * now, an optional interval, and whether the minimum display time may be skipped.
 */
package com.tencent.news.ui.search.guide;

import androidx.annotation.Nullable;

public class SearchWordEvent {
    public boolean immediatelyRollingNext;
    /**
     * Nullable; SearchWordDataProvider always passes -1.
     */
    public Integer interval;
    public boolean ignoreMinDisplayInterval;

    public SearchWordEvent(boolean rolling, @Nullable Integer newInterval, boolean ignoreMinDisplayInterval) {
        this.immediatelyRollingNext = rolling;
        this.interval = newInterval;
        this.ignoreMinDisplayInterval = ignoreMinDisplayInterval;
    }

    public boolean isIgnoreMinDisplayInterval() {
        return ignoreMinDisplayInterval;
    }

    public boolean isImmediatelyRollingNext() {
        return immediatelyRollingNext;
    }

    public Integer getInterval() {
        return interval;
    }

}
