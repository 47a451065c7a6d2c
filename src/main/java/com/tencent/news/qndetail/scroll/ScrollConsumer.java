/*
 * Optional scroll-bar metrics and a scroll-bar wake-up hook for a nested-scroll consumer; each
 * default delegates to ScrollConsumerDefaults, which reports 0 for every metric and false for the
 * wake-up.
 */
package com.tencent.news.qndetail.scroll;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ScrollConsumer {

    default int computeConsumerScrollRange() {
        return ScrollConsumerDefaults.getScrollRange(this);
    }

    default int computeConsumerScrollOffset() {
        return ScrollConsumerDefaults.getScrollOffset(this);
    }

    default int computeConsumerScrollExtent() {
        return ScrollConsumerDefaults.getScrollExtent(this);
    }

    default boolean onAwakenScrollBars(@NonNull ViewGroup container, int duration) {
        return ScrollConsumerDefaults.onAwakenScrollBars(this, container, duration);
    }
}
