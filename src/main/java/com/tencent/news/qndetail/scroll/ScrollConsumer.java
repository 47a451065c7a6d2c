package com.tencent.news.qndetail.scroll;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Reports the scrollbar metrics of whatever actually consumes the scroll.
 */
public interface ScrollConsumer {

    int computeConsumerScrollRange();

    int computeConsumerScrollOffset();

    int computeConsumerScrollExtent();

    boolean onAwakenScrollBars(@NonNull ViewGroup container, int duration);
}
