/*
 * Common serializable base for the trace responses, holding errInfo, ret and traceType as public
 * strings. getRet and getTraceType return their values through StringUtil.safeString unless the
 * patch redirector takes the call. errInfo has no getter and is read from the field directly.
 */
package com.tencent.news.model.pojo.trace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ResponseBase implements Serializable {
    private static final long serialVersionUID = 1284462315902117954L;
    /**
     * These fields are public and non-final, so subclasses and callers can read or overwrite them
     * directly, bypassing the getters and any redirect.
     */
    public String errInfo;
    public String ret;
    public String traceType;

    public ResponseBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36099, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36099, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.ret);
    }

    public String getTraceType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36099, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.safeString(this.traceType);
    }
}
