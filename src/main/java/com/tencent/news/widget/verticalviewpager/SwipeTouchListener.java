/*
 * Records how far a finger has moved vertically for a VerticalViewPager that reports its touch
 * events and drag callbacks to this object as its PullListener. shouldBlockIntercept is the only
 * method that reads raw coordinates: it keeps the down position in startY and the signed move
 * distance in deltaY, and onTouchUp and onDragMove later overwrite deltaY. Each boolean callback
 * returns false unless a redirector takes over, and the swipe ratio and two of the touch hooks are
 * left to TouchHelper. Every method first asks PatchRedirectCenter for a redirector and, when one
 * is returned, hands it the whole call.
 */
package com.tencent.news.widget.verticalviewpager;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Tracks the vertical drag distance of a touch sequence.
 */
public class SwipeTouchListener implements VerticalViewPager.PullListener {
    // vertical distance of the current drag
    public int deltaY;
    // raw Y at ACTION_DOWN
    public float startY;

    public SwipeTouchListener() {
        // A returned redirector receives this instance; nothing else runs in the constructor
        // either way, so both fields start at zero.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public double getSwipeRatio() {
        // Delegates to TouchHelper, which without a redirector yields tan(45°), a ratio of about
        // 1.0.
        return TouchHelper.getAngleTangent(this);
    }

    @Override
    public boolean onDragMove(VerticalViewPager viewPager, float distance, float velocity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 12);
        if (redirector != null) {
            // The primitive arguments are boxed into an Object array for the redirector, and its
            // Boolean result is unboxed and returned in place of the local body.
            return (Boolean) redirector.redirect((short) 12,
                    new Object[]{this, viewPager, Float.valueOf(distance), Float.valueOf(velocity)});
        }

        deltaY = (int) velocity;
        return false;
    }

    @Override
    public boolean onTouchUp(VerticalViewPager viewPager, float distance, float velocity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10,
                    new Object[]{this, viewPager, Float.valueOf(distance), Float.valueOf(velocity)});
        }

        // Clearing deltaY when the finger lifts means a later reader sees 0 until the next
        // ACTION_MOVE or onDragMove writes it again.
        deltaY = 0;
        return false;
    }

    @Override
    public boolean shouldBlockIntercept(VerticalViewPager viewPager, MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, viewPager, event);
        }

        // Raw Y is in screen coordinates, so the measured distance does not depend on where the
        // pager sits on screen.
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startY is only set here, so a MOVE with no preceding DOWN measures from 0 after
                // an UP or CANCEL, or from the previous gesture's start if neither came.
                startY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: DOWN at raw Y 800 and MOVE at 650 give deltaY = -150, so upward drags
                // are negative; the int cast drops the fraction toward zero.
                deltaY = (int) (rawY - startY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the start is reset here; deltaY keeps the last move distance until
                // onTouchUp or onDragMove writes it.
                startY = 0;
                break;
            default:
                break;
        }
        // Always returns false, so the pager never has its interception blocked by this listener.
        return false;
    }

    @Override
    public boolean shouldAllowScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }

        return false;
    }

    @Override
    public boolean onTouchDown(VerticalViewPager viewPager, MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, viewPager, event);
        }

        return false;
    }

    @Override
    public boolean shouldInterceptTouch(VerticalViewPager viewPager, MotionEvent event) {
        // This hook and onPreTouch below have no redirector check of their own; only TouchHelper's
        // can change their answer, and without one both return false.
        return TouchHelper.handleTouchStart(this, viewPager, event);
    }

    @Override
    public boolean onPreTouch(VerticalViewPager viewPager, MotionEvent event) {
        return TouchHelper.handleTouchEnd(this, viewPager, event);
    }

    @Override
    public boolean onTouchCancel(VerticalViewPager viewPager, MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, viewPager, event);
        }

        return false;
    }
    @Override
    public boolean onPullUp(VerticalViewPager viewPager, float velocity, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7,
                    new Object[]{this, viewPager, Float.valueOf(velocity), Boolean.valueOf(flag)});
        }

        return false;

    }

    @Override
    public boolean onPullDown(VerticalViewPager viewPager, float velocity, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6,
                    new Object[]{this, viewPager, Float.valueOf(velocity), Boolean.valueOf(flag)});
        }

        return false;
    }

    @Override
    public void onSingleTap(VerticalViewPager viewPager, float rawX, float rawY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 4);
        if (redirector != null) {
            // The tap callbacks are void, so any redirector result is discarded, and without a
            // redirector they do nothing.
            redirector.redirect((short) 4, new Object[]{this, viewPager, Float.valueOf(rawX), Float.valueOf(rawY)});
        }
    }

    @Override
    public void onDoubleTap(VerticalViewPager viewPager, float rawX, float rawY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, viewPager, Float.valueOf(rawX), Float.valueOf(rawY)});
        }
    }

    @Override
    public boolean onSwipeLeft(VerticalViewPager viewPager, float distance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 9);
        if (redirector != null) {
            // The horizontal swipe callbacks pass only a distance, boxed as a Float; the local
            // answer is false.
            return (Boolean) redirector.redirect((short) 9, new Object[]{this, viewPager, Float.valueOf(distance)});
        }

        return false;
    }

    @Override
    public boolean onSwipeRight(VerticalViewPager viewPager, float distance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31945, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, new Object[]{this, viewPager, Float.valueOf(distance)});
        }

        return false;
    }

}
