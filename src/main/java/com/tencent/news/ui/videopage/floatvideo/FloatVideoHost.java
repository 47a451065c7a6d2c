/*
 * Operations a floating-video view exposes: touch testing and dispatch, visibility and on-screen
 * bounds, content sizing, controller toggling and access to its VideoPlayer. The touch methods
 * take the raw MotionEvent.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.news.video.VideoPlayer;

public interface FloatVideoHost {
    void blockVideoTouchEvent(boolean z);

    boolean containTouch(MotionEvent motionEvent);

    boolean dispatchTouchEvent(MotionEvent motionEvent);

    boolean getGlobalVisibleRect(Rect rect);

    ViewParent getParent();

    VideoPlayer getVideoPlayController();

    int getVisibility();

    void setContentSize(int i, int i2);

    boolean shouldHandleHorizontalTouch(MotionEvent motionEvent);

    boolean toggleController();

    boolean videoViewContainsTouch(MotionEvent motionEvent);
}
