package com.tencent.smtt.export.external.extension.interfaces;

import android.view.MotionEvent;
import android.view.View;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public interface IX5WebViewClientExtension {

    void computeScroll(View view);

    boolean dispatchTouchEvent(MotionEvent event, View view);

    void invalidate();

    boolean onInterceptTouchEvent(MotionEvent event, View view);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);

    void onScrollChanged(int l, int t, int oldl, int oldt, View view);

    boolean onTouchEvent(MotionEvent event, View view);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view);
}
