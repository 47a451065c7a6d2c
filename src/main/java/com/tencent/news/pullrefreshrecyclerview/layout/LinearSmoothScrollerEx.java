/*
 * A smooth scroller that lines the target view's start up with the list's start plus an offset,
 * over a fixed duration or a derived one.
 */
package com.tencent.news.pullrefreshrecyclerview.layout;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 指定位置并从顶部偏移指定距离
 */
public class LinearSmoothScrollerEx extends LinearSmoothScroller {
    public int offset;
    public int duration;

    public LinearSmoothScrollerEx(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        if (duration <= 0) {
            // With no duration set, the time scales with distance, e.g. a scrolling time of 100 ms
            // gives ceil(100 / 0.3356) = 298 ms.
            return (int) Math.ceil(calculateTimeForScrolling(dx) / .3356);
        } else {
            return duration;
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Ignores viewEnd, boxEnd and snapPreference, e.g. viewStart 300, boxStart 0 and offset 50
        // give a scroll of -250.
        return (boxStart - viewStart) + offset;
    }
}
