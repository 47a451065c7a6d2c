/*
 * A ScrollView that reports every vertical scroll change to an optional ScrollListener. It also
 * calls an Action0, but only while a finger is on the view, which separates drags from scrolling
 * that happens with no finger down, such as a fling after lift-off. dispatchTouchEvent keeps the
 * mOnTouch flag up to date, and onScrollChanged reads it. The compute*-Scroll methods are widened
 * to public, and showScrollBar wakes the scroll bars on demand. Each method first checks
 * PatchRedirectCenter and delegates when a redirector exists.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import rx.functions.Action0;

public class ScrollViewEx extends ScrollView {
    private static final String TAG = "ScrollViewEx";
    /**
     * Called from onScrollChanged, and only while mOnTouch is true.
     */
    private Action0 mFingerScrollListener;
    /**
     * True from a down or move event until an up or cancel event; it is only ever read in
     * onScrollChanged.
     */
    private boolean mOnTouch;
    /**
     * Receives the new vertical offset on every scroll change, whether or not a finger is down.
     */
    private ScrollListener mScrollListener;

    public interface ScrollListener {
        /**
         * i is the new vertical scroll offset in pixels.
         */
        void onScroll(int i);
    }

    public ScrollViewEx(Context context) {
        super(context);
        // The constructors do not return after a redirect, but no statements follow the check, so
        // the result is the same.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    /**
     * These override protected ScrollView methods as public, so code outside the view hierarchy
     * can read the scroll extent, offset and range.
     */
    @Override
    public int computeVerticalScrollExtent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 9);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 9, (Object) this)).intValue() : super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 10);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 10, (Object) this)).intValue() : super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 11);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 11, (Object) this)).intValue() : super.computeVerticalScrollRange();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 8);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 8, (Object) this, (Object) motionEvent)).booleanValue();
        }
        // Track whether a finger is on the view: down/move set it, up/cancel clear it
        if (motionEvent.getAction() == 0 || motionEvent.getAction() == 2) {
            this.mOnTouch = true;
        } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            this.mOnTouch = false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
            return;
        }
        // The base class handles the change first, and the listeners are notified afterwards.
        super.onScrollChanged(i, i2, i3, i4);
        ScrollListener scrollListener = this.mScrollListener;
        if (scrollListener != null) {
            // i2 is the new scrollY, taken from the second parameter of onScrollChanged.
            scrollListener.onScroll(i2);
        }
        Action0 action0 = this.mFingerScrollListener;
        // Nothing is done when no listener is set or when no finger is down. For example, a fling
        // that carries on after ACTION_UP updates the scroll position without calling the action.
        if (action0 == null || !this.mOnTouch) {
            return;
        }
        action0.call();
    }

    public void setOnFingerScrollListener(Action0 action0) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) action0);
        } else {
            // Passing null removes the finger-scroll listener.
            this.mFingerScrollListener = action0;
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) scrollListener);
        } else {
            this.mScrollListener = scrollListener;
        }
    }

    public void showScrollBar() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            // awakenScrollBars shows the scroll bars for a short time, after which they fade
            // according to the view's scroll-bar settings.
            awakenScrollBars();
        }
    }

    public ScrollViewEx(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public ScrollViewEx(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31740, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
