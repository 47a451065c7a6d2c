/*
 * Base for responses that carry an error message and an error number, with getRet exposing errNo
 * as the result value.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible changes to this class.
     */
    private static final long serialVersionUID = -5577439163839681021L;
    public String errMsg;
    public int errNo;

    public BaseResponse() {
        // A registered hotfix patch takes over the method body when present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36847, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36847, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return this.errNo;
    }
}
