/*
 * Holds the static defaults that SwipeTouchListener forwards to: a swipe ratio of tan(45°), about
 * 1.0, and touch start and end handlers that return false unless PatchRedirectCenter supplies a
 * redirector for them.
 */
package com.tencent.news.widget.verticalviewpager;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Default touch handling shared by {@link VerticalViewPager.PullListener} implementations.
 */
public final class TouchHelper {

    /**
     * Vertical swipe threshold ratio: tan(45°).
     */
    public static double getAngleTangent(VerticalViewPager.PullListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31948, (short) 3);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 3, listener);
        }

        // Math.tan of 45° converted to radians gives 0.9999999999999999 rather than exactly 1, so
        // an exact equality test against 1.0 would not match.
        return Math.tan(Math.toRadians(45));
    }

    public static boolean handleTouchStart(VerticalViewPager.PullListener listener, VerticalViewPager viewPager, MotionEvent ev) {
        // Like handleTouchEnd below, this has no local logic beyond the redirector check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31948, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, listener, viewPager, ev);
        }

        return false;
    }

    public static boolean handleTouchEnd(VerticalViewPager.PullListener listener, VerticalViewPager viewPager, MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31948, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, listener, viewPager, ev);
        }

        return false;
    }

}
