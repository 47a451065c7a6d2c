package com.tencent.mtt.hippy.uimanager;

import android.view.MotionEvent;

/**
 * Stand-in for the Hippy renderer's gesture dispatcher, which turns a view's touches into events
 * for the script side. No script engine runs here, so no event is sent and no touch is taken.
 */
public class NativeGestureDispatcher {

    /** Returns whether the script side took the touch: never, without an engine. */
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }
}
