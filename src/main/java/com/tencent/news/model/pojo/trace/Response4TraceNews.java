/*
 * Response to a trace request that adds eventCode, state and traceId to ResponseBase. Only traceId
 * has a getter, which runs the value through StringUtil.safeString unless the call is redirected.
 */
package com.tencent.news.model.pojo.trace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class Response4TraceNews extends ResponseBase {
    private static final long serialVersionUID = 3604346121196162643L;
    /**
     * No method in this class reads eventCode or state.
     */
    private String eventCode;
    private String state;
    private String traceId;

    public Response4TraceNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36098, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getTraceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36098, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.traceId);
    }
}
