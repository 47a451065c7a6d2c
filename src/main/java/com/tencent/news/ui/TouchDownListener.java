/*
 * Receives a touch-down event and may consume it by returning true.
 */
package com.tencent.news.ui;

import android.view.MotionEvent;

public interface TouchDownListener {

    /**
     * 如果event符合条件，消费掉，返回true
     * 否则继续分发，返回false
     */
    boolean onTouchDown(MotionEvent event);
}
