/*
 * Identifies an item by type, id and suid strings. isCp tests the type value.
 */
package com.tencent.news.ui.my.focusfans.focus.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SubId implements Serializable {

    private static final long serialVersionUID = -8512457673616264310L;

    public String type;
    public String id;
    public String suid;

    public SubId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27731, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Parameters come in the order type, suid, id, which differs from the field order, so swapping
     * the last two at a call site still compiles but stores each value in the other field.
     */
    public SubId(String type, String suid, String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27731, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, type, suid, id);
            return;
        }
        this.type = type;
        this.suid = suid;
        this.id = id;
    }

    /**
     * True only when type is exactly "1". A null type yields false rather than throwing, because
     * equals is called on the literal.
     */
    public boolean isCp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27731, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return "1".equals(type);
    }

}
