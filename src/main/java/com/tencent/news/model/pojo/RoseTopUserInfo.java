/*
 * Wraps a list of RoseTopUser in the public field guest, whose getter creates the list on first
 * use while the field is still null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public class RoseTopUserInfo {
    public ArrayList<RoseTopUser> guest;

    public RoseTopUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32449, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public ArrayList<RoseTopUser> getGuest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32449, (short) 2);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 2, this);
        }
        // The new list is stored back into the field, so later calls return the same instance and
        // additions made through it persist. Code reading guest directly can still see null before
        // the first getGuest call.
        if (this.guest == null) {
            this.guest = new ArrayList<>();
        }
        return this.guest;
    }
}
