package com.tencent.news.utils.view;

import android.view.InputDevice;
import android.view.MotionEvent;

/**
 * Helpers for touch events.
 */
public final class TouchUtils {
    private TouchUtils() {
    }

    /** Whether the event comes from a touch screen (a finger), not from a mouse, stylus hover or key. */
    public static boolean isTouchEvent(MotionEvent event) {
        return event != null && event.isFromSource(InputDevice.SOURCE_TOUCHSCREEN);
    }
}
