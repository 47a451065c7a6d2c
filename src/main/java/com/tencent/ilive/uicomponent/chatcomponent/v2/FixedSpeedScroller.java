/*
 * A LinearSmoothScroller that moves at one constant pace, derived from the item span, both while
 * scrolling and while settling on the target. Its methods use a PatchRedirectCenter redirector
 * under id 24280 in place of the local body when one is returned.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FixedSpeedScroller extends LinearSmoothScroller {

    public float speed;

    public FixedSpeedScroller(Context context, @IntRange(from = 0) int itemSpan) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24280, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, itemSpan);
            return;
        }
        // Milliseconds per pixel: itemSpan 100 gives 3 ms per pixel, so a 500-pixel scroll takes
        // about 1500 ms.
        speed = 300f / itemSpan;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24280, (short) 2);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 2, this, displayMetrics);
        }
        return speed;
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24280, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, dx);
        }
        // Returning the plain scrolling time removes the usual deceleration, so the scroll ends at
        // the same speed it ran.
        return calculateTimeForScrolling(dx);
    }
}
