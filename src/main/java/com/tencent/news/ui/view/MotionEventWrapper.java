/*
 * Wraps a MotionEvent so callers read its action and coordinates through one type; obtain prefers
 * a MotionEventWrapper2 and falls back to this class on VerifyError. Every method first asks
 * PatchRedirectCenter for a redirector under its own slot number and, if one is returned, hands
 * the call to it and skips its own body. In this class the indexed getters accept only pointer
 * index 0 or below, checked by checkPointerIndex, and otherwise return the primary pointer's
 * coordinates.
 */
package com.tencent.news.ui.view;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MotionEventWrapper {

    /**
     * Set only by the constructor; a null event is stored as is and makes getAction, getX and getY
     * throw NullPointerException.
     */
    public MotionEvent event;

    public MotionEventWrapper(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ev);
            return;
        }
        this.event = ev;
    }

    public static MotionEventWrapper obtain(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 2);
        if (redirector != null) {
            return (MotionEventWrapper) redirector.redirect((short) 2, ev);
        }
        try {
            return new MotionEventWrapper2(ev);
        } catch (VerifyError ev2) {
            // 子类校验失败时回退到基础实现
            return new MotionEventWrapper(ev);
        }
    }

    public int getAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.event.getAction();
    }

    public float getX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 4);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 4, this);
        }
        return this.event.getX();
    }

    /**
     * getXAt(0) returns the same value as getX(); getXAt(1) throws IllegalArgumentException before
     * any coordinate is read. getYAt follows the same rule.
     */
    public float getXAt(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 5);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 5, this, i);
        }
        checkPointerIndex(i);
        return getX();
    }

    public float getY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 6);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 6, this);
        }
        return this.event.getY();
    }

    public float getYAt(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 7);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 7, this, i);
        }
        checkPointerIndex(i);
        return getY();
    }

    public final void checkPointerIndex(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31797, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, i);
            return;
        }
        // Only indices above 0 are rejected, so 0 and negative values both fall through to the
        // primary-pointer value.
        if (i > 0) {
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
        }
    }
}
