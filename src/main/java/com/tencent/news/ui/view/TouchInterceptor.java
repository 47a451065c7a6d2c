/*
 * Contract for deciding whether to handle or intercept a touch event, given a flag.
 */
package com.tencent.news.ui.view;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean handleTouch(MotionEvent motionEvent, boolean flag);

    boolean interceptTouch(MotionEvent motionEvent, boolean flag);
}
