/*
 * A mutable pair of float coordinates with exact value equality, a "[x,y]" string form and
 * copying. clone and copy both build a new FloatPoint from the current x and y, so changing the
 * copy does not affect the original. Each member first delegates to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.album.tav;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 记录一个点的x和y坐标
 */
public class FloatPoint implements Cloneable {

    /** X坐标 */
    public float x;

    /** Y坐标 */
    public float y;

    /**
     * The no-argument form starts at (1, 1), not at the origin.
     */
    public FloatPoint() {
        this(1, 1);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9736, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public FloatPoint(float x, float y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9736, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Float.valueOf(x), Float.valueOf(y)});
            return;
        }
        this.x = x;
        this.y = y;
    }

    /**
     * Goes through copy() instead of super.clone, so on the unredirected path it does not depend
     * on the Cloneable check and does not throw.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9736, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this);
        }
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9736, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, obj);
        }
        // Comparison uses float ==, so (0.0, 1) equals (-0.0, 1), and a point holding NaN is not
        // equal even to itself. Instances of subclasses also pass the instanceof test.
        if (obj instanceof FloatPoint) {
            FloatPoint pt = (FloatPoint) obj;
            return (x == pt.x) && (y == pt.y);
        }
        return false;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9736, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "[" + x + "," + y + "]";
    }

    public FloatPoint copy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9736, (short) 5);
        if (redirector != null) {
            return (FloatPoint) redirector.redirect((short) 5, this);
        }
        return new FloatPoint(x, y);
    }
}
