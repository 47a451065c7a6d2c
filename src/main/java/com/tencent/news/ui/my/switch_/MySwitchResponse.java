/*
 * Wraps a switch query reply: ret holds the status code, info a message, and data the switch
 * values. isSuccess treats only the exact string "0" as success, so a null ret, "00" or " 0" all
 * count as failure.
 */
package com.tencent.news.ui.my.switch_;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MySwitchResponse implements Serializable {

    private static final long serialVersionUID = -5516962012435921779L;

    public String ret;
    public String info;
    public MySwitchData data;

    public MySwitchResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(273, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public boolean isSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(273, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        return "0".equals(this.ret);
    }
}
