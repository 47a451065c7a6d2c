/*
 * A Scroller whose five-argument startScroll replaces the caller's duration with the
 * scrollDuration field before delegating to the standard Scroller.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 滚动时长固定，忽略调用方传入的时长
 */
public class FixedDurationScroller extends Scroller {
    /**
     * startScroll reads this public field at call time, so changing it affects the next scroll
     * that starts; the constructor sets it to 500 ms.
     */
    public int scrollDuration;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31742, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, interpolator);
            return;
        }
        scrollDuration = 500;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31742, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(dx),
                    Integer.valueOf(dy), Integer.valueOf(duration));
            return;
        }
        // Start position, distance and interpolation still come from the caller; only the duration
        // argument is dropped.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
