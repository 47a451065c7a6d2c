/*
 * A HorizontalScrollView that stops handling a drag once the drag pushes past its left or right
 * scroll limit, so the gesture is not consumed here. isAtEnd records the x of ACTION_DOWN in
 * startX and, on ACTION_MOVE, compares it with the current x and the scroll position.
 * onInterceptTouchEvent and onTouchEvent both return false whenever it reports true.
 * setInterceptLeftEnd and setInterceptRightEnd turn that release off for each edge, and scroll
 * changes are passed on to an optional ScrollChangedListener. Every method first asks
 * PatchRedirectCenter for a redirector under id 31262 and, if one exists, hands the call to it and
 * skips its own body.
 */
package com.tencent.news.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;

public class HorizontalScrollStopAtEndView extends HorizontalScrollView {

    public HorizontalScrollStopAtEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 1);
        if (redirector != null) {
            // When redirected, the skin attributes and zero fading edge below are not applied,
            // although super has already run.
            redirector.redirect((short) 1, this, context, attrs);
            return;
        }
        SkinHelper.applySkinAttrs(this, attrs);
        // Zero length removes the faded shading at the scroll limits.
        setFadingEdgeLength(0);
    }

    /**
     * Set only on ACTION_DOWN. Both touch methods call isAtEnd, so both store the same down
     * position before any move is compared with it.
     */
    private float startX = 0;

    /**
     * Both flags default to false, which leaves the release active at both edges. Setting one to
     * true keeps normal scrolling behaviour at that edge.
     */
    private boolean interceptRightEnd = false;

    private boolean interceptLeftEnd = false;

    public void setInterceptRightEnd(boolean interceptRightEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, interceptRightEnd);
            return;
        }
        this.interceptRightEnd = interceptRightEnd;
    }

    public void setInterceptLeftEnd(boolean interceptLeftEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, interceptLeftEnd);
            return;
        }
        this.interceptLeftEnd = interceptLeftEnd;
    }

    // True while a drag pushes beyond an edge whose interception is not enabled.
    public boolean isAtEnd(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, ev);
        }
        // getAction() is used without masking, so only plain ACTION_DOWN and ACTION_MOVE values
        // match. Every other action returns false.
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
        }else if (action == MotionEvent.ACTION_MOVE) {
            // Expects at least one child, since the right-end test reads the last child's right
            // edge.
            final View lastChild = getChildAt(getChildCount() - 1);
            // Needs exact equality. With width 300, scrollX 200 and the last child's right at 500,
            // the view is at the right end. A finger that went down at 150 and is now at 100 gives
            // 50 > 0, so this returns true. At scrollX 199 it returns false.
            if (!interceptRightEnd && getWidth() + getScrollX() == lastChild.getRight() && (startX - ev.getX()) > 0) {
                return true;
            } else if (!interceptLeftEnd && getScrollX() == 0 && (ev.getX() - startX) > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, ev);
        }
        // Declining to intercept at an edge keeps this view from taking over a drag it cannot
        // scroll any further.
        if (isAtEnd(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, ev);
        }
        if (isAtEnd(ev)) {
            return false;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * Null until setScrollChangedListener is called. It holds a single listener, and each call
     * replaces the previous one.
     */
    private ScrollChangedListener mScrollChangedListener;

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(oldX),
                    Integer.valueOf(oldY));
            return;
        }
        // super runs first, so the view's scroll handling completes before the listener gets the
        // same four values.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(x, y, oldX, oldY);
        }
    }

    public void setScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31262, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, scrollChangedListener);
            return;
        }
        this.mScrollChangedListener = scrollChangedListener;
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
