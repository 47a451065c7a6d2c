package com.tencent.smtt.export.external.extension.proxy;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public class ProxyWebViewClientExtension implements IX5WebViewClientExtension {

    @Override
    public void computeScroll(View view) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return false;
    }

    @Override
    public void invalidate() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return false;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return false;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return false;
    }
}
