/*
 * A serialisable holder of string fields that its users fill in, with isSuccess as its only logic.
 * The constructor assigns nothing, so every field starts null.
 */
package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ShadowTestInfo implements Serializable {
    private static final long serialVersionUID = 4593408345242923009L;
    public String aeskey;
    public String genKeyIn;
    public String k_base64;
    public String msg;
    public String plaintText;
    public String ret;

    public ShadowTestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14755, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public boolean isSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14755, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Success means ret is exactly "0"; null, "00" or " 0" all count as failure.
        return "0".equals(this.ret);
    }
}
