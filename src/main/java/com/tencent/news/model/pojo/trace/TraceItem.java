/*
 * Serializable description of one trace, with public id, title, description and type strings.
 * Three getters return traceDesc, traceId and traceTitle through StringUtil.safeString, each first
 * offering the call to the patch redirector under its own index. traceType has no getter and is
 * read from the field.
 */
package com.tencent.news.model.pojo.trace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class TraceItem implements Serializable {
    private static final long serialVersionUID = -7646956985159190877L;
    /**
     * Callers can set these public fields directly; only the getters apply safeString on the way
     * out.
     */
    public String traceDesc;
    public String traceId;
    public String traceTitle;
    public String traceType;

    public TraceItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36100, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getTraceDesc() {
        // This getter uses index 4, getTraceId uses 2 and getTraceTitle uses 3; the indices are
        // tied to methods, not to their order in the file.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36100, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.safeString(this.traceDesc);
    }

    public String getTraceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36100, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.traceId);
    }

    public String getTraceTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36100, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.safeString(this.traceTitle);
    }
}
