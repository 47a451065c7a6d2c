/*
 * Holds the result of a request that returns an error number, an error message, and a data object
 * with a suid and a create_time. getRet exposes errNo, getSuid returns an empty string when data
 * or its suid is missing, and getCreateTime turns create_time into a long. Every method first
 * delegates to a redirector if PatchRedirectCenter provides one.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ResponseSuid implements Serializable {
    public ResponseSuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34505, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34505, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The ret value comes from the errNo field; there is no separate ret field.
        return errNo;
    }
    public String getErrMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34505, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return errMsg;
    }
    public String getSuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34505, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return data == null ? "" : StringUtil.nullToEmpty(data.suid);
    }
    public long getCreateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34505, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        // a missing or non-numeric create_time yields 0
        try {
            if (data == null) return 0;
            // The parsed Long is unboxed into the return value; when create_time holds text beyond
            // the long range, such as a twenty-digit number, parsing fails and the result is 0 as
            // well.
            return Long.valueOf(data.create_time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    private static final long serialVersionUID = -1880150985565150867L;
    public int errNo;
    public String errMsg;
    public SuidData data;
}
