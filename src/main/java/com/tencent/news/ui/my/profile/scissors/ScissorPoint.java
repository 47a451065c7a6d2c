/*
 * Mutable two-dimensional float point. setPosition and add change this instance and return it, so
 * calls can be chained. For example, new ScissorPoint(1, 2).add(new ScissorPoint(0.5f, -1)) leaves
 * this point at (1.5, 1.0). Each method first checks PatchRedirectCenter for a redirector and
 * delegates when one exists.
 */
package com.tencent.news.ui.my.profile.scissors;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * point of scissors
 *
 */
public class ScissorPoint {
    public float x;
    public float y;

    /**
     * Leaves x and y at 0.
     */
    public ScissorPoint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27783, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public ScissorPoint(float x, float y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27783, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Float.valueOf(x), Float.valueOf(y)});
            return;
        }
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27783, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Four decimals in the default locale, e.g. (1.5, 2) gives "(1.5000, 2.0000)"; some
        // locales print a comma as the decimal mark.
        return String.format("(%.4f, %.4f)", this.x, this.y);
    }

    /**
     * Adds in place rather than creating a new point, so every other reference to this instance
     * sees the sum.
     */
    public ScissorPoint add(final ScissorPoint point) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27783, (short) 8);
        if (redirector != null) {
            return (ScissorPoint) redirector.redirect((short) 8, this, point);
        }
        // Reads the other point through its getters, so a redirected getter there changes the sum;
        // a null point throws NullPointerException.
        this.x += point.getX();
        this.y += point.getY();
        return this;
    }

    public float getX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27783, (short) 3);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 3, this);
        }
        return x;
    }

    public float getY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27783, (short) 4);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 4, this);
        }
        return y;
    }

    /**
     * Overwrites both coordinates and returns this, so it can start a chain such as setPosition(0,
     * 0).add(offset).
     */
    public ScissorPoint setPosition(float x, float y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27783, (short) 7);
        if (redirector != null) {
            return (ScissorPoint) redirector.redirect((short) 7, new Object[]{this, Float.valueOf(x), Float.valueOf(y)});
        }
        this.x = x;
        this.y = y;
        return this;
    }
}
