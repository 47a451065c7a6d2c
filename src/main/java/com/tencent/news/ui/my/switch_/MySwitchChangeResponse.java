/*
 * Holds the ret and info strings returned after a switch change. The constructor only hands
 * construction to a redirector when one is registered; otherwise both fields start null.
 */
package com.tencent.news.ui.my.switch_;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 修改开关后返回的Response
 */
public class MySwitchChangeResponse implements Serializable {
    private static final long serialVersionUID = -3587864063115304366L;

    public String ret;
    public String info;

    public MySwitchChangeResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(265, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
