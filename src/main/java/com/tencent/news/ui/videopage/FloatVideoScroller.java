/*
 * Tracks a drag on a floating video container and turns raw touch coordinates into offsets from
 * the point where the touch started. Callers record the press with setDownPosition, then call
 * scrollHorizontal, scrollVertical or the pointer-aware variants. Each of these stores the offset
 * in currentX or currentY and pushes it to the container's scroll callbacks. The pointer-aware
 * methods follow the finger only for activePointerId; any other pointer moves the container to an
 * offset equal to the screen width. The screen width is cached in a static field shared by all
 * instances and is read lazily. Every method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.videopage;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer;
import com.tencent.news.utils.platform.ScreenUtils;

/**
 * 播放器窗口手势控制
 */

public class FloatVideoScroller {
    /**
     * Press coordinates; each offset is the new coordinate minus these, so a press at x 100
     * followed by a move to x 340 gives currentX 240.
     */
    public int downX, downY;
    public int currentX, currentY;
    /**
     * Starts at 0 and is assigned only by the constructor here, so unless a caller sets this
     * public field, only pointer id 0 follows the finger.
     */
    public int activePointerId;

    /**
     * Computed once at class load from the usable width: 1080 * 0.5625 = 607.5, which the int cast
     * truncates to 607. It is 0 when a redirector handles class initialisation.
     */
    public static final int defaultVideoHeight;
    /**
     * Shared cache filled by getScreenWidth; 0 means the width has not been read yet.
     */
    public static int screenWidth;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            defaultVideoHeight = 0;
        } else {
            defaultVideoHeight = (int)(ScreenUtils.getUsableWidth() * 0.5625F);
            screenWidth = 0;
        }
    }

    public static int getScreenWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10);
        }
        // 0 doubles as the "not read" marker, so a usable width of 0 would be queried again on
        // every call.
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getUsableWidth();
        }
        return screenWidth;
    }

    /**
     * The horizontal methods skip the container callback while this is null.
     */
    public FloatVideoContainer container;

    public int getCurrentX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return currentX;
    }

    public int getCurrentY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return currentY;
    }

    public FloatVideoScroller(FloatVideoContainer container){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, container);
            return;
        }
        // Constructing also warms the static screen-width cache, so later non-active-pointer
        // scrolls reuse the stored value.
        currentX = currentY = downX = downY = activePointerId = 0;
        getScreenWidth();
        setContainer(container);
    }

    public void setContainer(FloatVideoContainer container){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, container);
            return;
        }
        this.container = container;
    }

    /**
     * Call this before any scroll method; otherwise offsets are measured from 0, the value set in
     * the constructor.
     */
    public void setDownPosition(int x, int y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(x), Integer.valueOf(y)});
            return;
        }
        this.downX = x;
        this.downY = y;
    }

    public void onTouchPosition(int x, int y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(x), Integer.valueOf(y)});
        }
    }

    public void scrollHorizontal(int x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, x);
            return;
        }
        // Example: with downX 200 and x 50, currentX is -150, so the container receives a negative
        // offset.
        currentX = x - downX;
        if (container != null){
            container.onScrollHorizontalPosition(currentX);
        }
    }

    /**
     * 只有当前活动指针才跟随手指移动，否则scroll到屏幕宽度位置
     */
    public void scrollHorizontalByPointer(int pointerId, int x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(pointerId), Integer.valueOf(x)});
            return;
        }
        // A matching pointer follows the finger. Any other pointer jumps to the full screen width,
        // for example 1080, regardless of x.
        if (pointerId == activePointerId) {
            currentX = x - downX;
        } else {
            currentX = getScreenWidth();
        }
        if (container != null){
            container.onScrollHorizontalPosition(currentX);
        }
    }

    public void resetHorizontalScroll(int pointerId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, pointerId);
            return;
        }
        // Only a non-active pointer changes anything here; for the active pointer, currentX and
        // the container keep their last drag offset.
        if (pointerId != activePointerId) {
            currentX = getScreenWidth();
            if (container != null){
                container.onScrollHorizontalPosition(currentX);
            }
        }
    }

    public void scrollVertical(int y){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8525, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, y);
            return;
        }
        // Same subtraction as the horizontal case, using downY; the container is notified without
        // a null check.
        currentY = y - downY;
        container.onScrollVerticalPosition(currentY);
    }
}
