/*
 * Holds the info and ret strings of a response as a Serializable object and exposes them only
 * through getters, which pass each field through StringUtil.safeString. Nothing in the class
 * assigns either field.
 */
package com.tencent.news.cache.qa;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class Response4FollowQa implements Serializable {
    /**
     * Fixed so that changing the class does not alter the serialized form; editing it stops older
     * serialized instances from being read back.
     */
    private static final long serialVersionUID = 5027256446858819783L;
    private String info;
    private String ret;

    public Response4FollowQa() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25682, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the redirector's value when one exists, otherwise StringUtil.safeString of info.
     */
    public String getInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25682, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.safeString(this.info);
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25682, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.ret);
    }
}
