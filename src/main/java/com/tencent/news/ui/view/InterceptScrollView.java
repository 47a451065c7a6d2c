/*
 * Adds to ObservableScrollView a switch that turns its touch handling off, and an option that
 * hands touch interception back to the parent when scrolling is clamped at the top. While the
 * switch is on, both touch methods defer to the superclass. While it is off, the view neither
 * intercepts nor consumes events, so touches go to other views. The constructors start it switched
 * on.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class InterceptScrollView extends ObservableScrollView {

    public InterceptScrollView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Each constructor sets this only when not redirected; a redirected construction leaves it
        // at false, which turns touch handling off.
        on = true;
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs, defStyle);
            return;
        }
        on = true;
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
            return;
        }
        on = true;
    }

    private boolean on;

    /**
     * enable and disable can be called at any time; the next touch event sees the new value.
     */
    public void enable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        on = true;
    }

    public void disable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        on = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, ev);
        }
        if (on) {
            return super.onInterceptTouchEvent(ev);
        }
        // Never intercepting lets child views receive the whole gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, ev);
        }
        if (on) {
            return super.onTouchEvent(ev);
        }
        // Returning false declines the event, so it is not consumed here and the parent can handle
        // it.
        return false;
    }

    /**
     * Off by default and set only through disableOutOfTop(boolean).
     */
    private boolean disableOutOfTop;

    public void disableOutOfTop(boolean disable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, disable);
            return;
        }
        disableOutOfTop = disable;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31707, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, scrollX, scrollY, clampedX, clampedY);
            return;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Acts only when the option is set and a vertical overscroll was clamped at scroll
        // position 0, a pull past the top; a clamp at the bottom has scrollY above 0 and is
        // ignored.
        if (disableOutOfTop && scrollY == 0 && clampedY) {
            ViewParent parent = getParent();
            if (parent != null) {
                // Passing false lets the parent and its ancestors intercept the rest of the
                // gesture again, so they can take over the pull.
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
