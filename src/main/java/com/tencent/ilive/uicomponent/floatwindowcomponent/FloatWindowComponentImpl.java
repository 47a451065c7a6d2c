package com.tencent.ilive.uicomponent.floatwindowcomponent;

import android.content.Context;

import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowComponent;
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowHandleCallback;

/**
 * Stand-in for the room's system float window (an overlay window over other apps, which the device
 * grants; it is not rebuilt): it keeps what it is given and the calls it receives, but the window
 * never appears, so {@link #isReallyShow()} stays false. A dismiss tells the callback as the
 * picture-in-picture window does.
 */
public class FloatWindowComponentImpl extends UIBaseComponent implements FloatWindowComponent {
    public Context context;
    public FloatWindowHandleCallback handleCallback;
    public boolean calledShow;
    public boolean pendingShow;
    public long showTime;
    public int windowX;
    public int windowY;
    public int outerWidth;
    public int outerHeight;

    @Override
    public void init(Context activity) {
        context = activity;
    }

    @Override
    public void setHandleCallback(FloatWindowHandleCallback handleCallback) {
        this.handleCallback = handleCallback;
    }

    @Override
    public void show(int fromType) {
        calledShow = true;
        showTime = System.currentTimeMillis();
    }

    @Override
    public void dismiss(int activePlayerRelease) {
        calledShow = false;
        pendingShow = false;
        if (handleCallback != null) {
            handleCallback.pendingDismiss(activePlayerRelease);
            handleCallback.onDismissed(activePlayerRelease);
        }
    }

    @Override
    public void startPendingPip() {
        pendingShow = true;
    }

    @Override
    public void cancelPendingPip() {
        pendingShow = false;
    }

    @Override
    public void updateWindowLocation(int x, int y, int outerWidth, int outerHeight) {
        windowX = x;
        windowY = y;
        this.outerWidth = outerWidth;
        this.outerHeight = outerHeight;
    }

    @Override
    public long getShowTime() {
        return showTime;
    }

    @Override
    public boolean isCalledShow() {
        return calledShow;
    }

    @Override
    public boolean isReallyShow() {
        return false;
    }

    @Override
    public boolean isDragEnd() {
        return true;
    }
}
