/*
 * Holds a response's return code and one GuestInfo channel record. Only getters are declared:
 * getRet turns a null code into an empty string, while getChannelInfo returns the record as
 * stored, so it may be null. Each getter first hands the call to a registered patch redirector, if
 * any.
 */
package com.tencent.news.ui.cp.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class Response4CpInfo implements Serializable {

    private static final long serialVersionUID = -8099509796068320812L;

    private String ret;
    private GuestInfo channelInfo;

    public Response4CpInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15298, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public GuestInfo getChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15298, (short) 3);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 3, this);
        }
        return channelInfo;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15298, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Null becomes an empty string, so callers can compare the code without a null check.
        return StringUtil.nullToEmpty(ret);
    }

}
