/*
 * Wraps a focus-data response as an integer return code plus a MyFocusData payload. The fields are
 * private and have no setters, so they are filled only by deserialization or a redirector. Each
 * getter defers to a redirector when one is registered and otherwise returns the stored field.
 */
package com.tencent.news.ui.my.focusfans.focus.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Response4MyFocusData implements Serializable {

    private static final long serialVersionUID = -4398893440568034393L;

    private int ret;
    private MyFocusData data;

    public Response4MyFocusData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27729, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * ret defaults to 0 when never set, so a missing code reads the same as a zero code.
     */
    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27729, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ret;
    }

    public MyFocusData getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27729, (short) 3);
        if (redirector != null) {
            return (MyFocusData) redirector.redirect((short) 3, this);
        }
        return data;
    }
}
