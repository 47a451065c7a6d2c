/*
 * Callbacks the scroll controllers report to; onScrolled, the only method without a default,
 * receives every delta, while the other hooks fall back to ScrollListenerDefaults.
 */
package com.tencent.news.qndetail.scroll;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ScrollListener extends ScrollConsumer {

    default void onScrollStateChanged(@NonNull ViewGroup container, int state) {
        ScrollListenerDefaults.onScrollStateChanged(this, container, state);
    }

    /**
     * NestedOverScroller treats whatever Y is left in scroll after this call as unconsumed.
     */
    void onScrolled(@NonNull ViewGroup container, int[] scroll);

    default int onInterceptFling(int velocityY, int distanceY) {
        return ScrollListenerDefaults.onInterceptFling(this, velocityY, distanceY);
    }

    default boolean onInterceptScrollEdge(float ratio) {
        return ScrollListenerDefaults.onInterceptScrollEdge(this, ratio);
    }
}
