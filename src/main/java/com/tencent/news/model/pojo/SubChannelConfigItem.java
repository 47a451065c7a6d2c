/*
 * Pairs a channel id with an int flag, filled either field by field after the no-argument
 * constructor or together through the two-argument one, with redirection keyed to class number
 * 35221.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SubChannelConfigItem implements Serializable {

    private static final long serialVersionUID = -4036134662026533394L;
    public String chlid;
    public int hasSubChl;

    public SubChannelConfigItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35221, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The early return after redirecting means neither field is assigned locally when a redirector
     * exists; the int argument is autoboxed for the Object-typed redirect call.
     */
    public SubChannelConfigItem(String chlid, int hasSubChl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35221, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, chlid, hasSubChl);
            return;
        }
        this.chlid = chlid;
        this.hasSubChl = hasSubChl;

    }
}
