/*
 * Default answers for ScrollListener: state changes are ignored, no scroll edge is claimed, and
 * fling interception returns -1.
 */
package com.tencent.news.qndetail.scroll;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ScrollListenerDefaults {
    public static void onScrollStateChanged(@NonNull ScrollListener scrollConfig,
                                            @NonNull ViewGroup container,
                                            int state) {
    }

    public static int onInterceptFling(@NonNull ScrollListener scrollConfig,
                                       int velocityY,
                                       int distanceY) {
        // A negative result means no replacement; NestedOverScroller restarts a fling only for
        // results of 0 or more.
        return -1;
    }

    public static boolean onInterceptScrollEdge(@NonNull ScrollListener scrollConfig,
                                                float ratio) {
        return false;
    }
}
