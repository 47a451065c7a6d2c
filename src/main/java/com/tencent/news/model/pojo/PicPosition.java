/*
 * Holds a top and a bottom int as a serializable value object whose equality is based on those two
 * values. Its constructor, equals, hashCode and toString each first ask PatchRedirectCenter, under
 * key 35800, for a redirector and use its result when one exists.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class PicPosition implements Serializable {

    public int top;
    public int bottom;

    public PicPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35800, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35800, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, o);
        }
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // PicPosition.
        if (o == null || getClass() != o.getClass()) return false;
        PicPosition that = (PicPosition) o;
        return top == that.top &&
                bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35800, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // For top 3 and bottom 5 this gives 31 * 3 + 5 = 98. Equal objects share both fields, so
        // they always hash alike.
        int result = top;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35800, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // For top 3 and bottom 5 this yields {3, 5}.
        return "{" +
                top +
                ", " + bottom +
                '}';
    }

    private static final long serialVersionUID = -7358322152726899303L;
}
