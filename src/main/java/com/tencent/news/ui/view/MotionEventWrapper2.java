/*
 * Extends MotionEventWrapper so that getXAt and getYAt return the x and y of the pointer at the
 * given index straight from the wrapped MotionEvent.
 */
package com.tencent.news.ui.view;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MotionEventWrapper2 extends MotionEventWrapper {
    public MotionEventWrapper2(MotionEvent event) {
        super(event);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31684, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, event);
        }
    }

    @Override
    public float getXAt(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31684, (short) 2);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 2, this, index);
        }
        // The index is a MotionEvent pointer index, so it must lie from 0 up to getPointerCount()
        // minus 1; the y lookup follows the same rule.
        return event.getX(index);
    }

    @Override
    public float getYAt(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31684, (short) 3);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 3, this, index);
        }
        return event.getY(index);
    }
}
