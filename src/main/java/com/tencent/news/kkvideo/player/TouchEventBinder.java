/*
 * Callback that receives a MotionEvent and returns a boolean result.
 */
package com.tencent.news.kkvideo.player;

import android.view.MotionEvent;

public interface TouchEventBinder {
    boolean onBindTouchEvent(MotionEvent motionEvent);
}
