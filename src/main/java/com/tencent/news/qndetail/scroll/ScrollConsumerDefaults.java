/*
 * Static defaults behind ScrollConsumer's methods: range, offset and extent are always 0, and
 * onAwakenScrollBars always returns false, ignoring all arguments.
 */
package com.tencent.news.qndetail.scroll;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ScrollConsumerDefaults {
    public static int getScrollRange(@NonNull ScrollConsumer scrollConsumer) {
        return 0;
    }

    public static int getScrollOffset(@NonNull ScrollConsumer scrollConsumer) {
        return 0;
    }

    public static int getScrollExtent(@NonNull ScrollConsumer scrollConsumer) {
        return 0;
    }

    public static boolean onAwakenScrollBars(@NonNull ScrollConsumer scrollConsumer,
                                             @NonNull ViewGroup container, int duration) {
        return false;
    }
}
