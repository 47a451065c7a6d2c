/*
 * Defines an unchecked login failure that carries an int type, an optional error code, and a
 * public errorTips field that neither constructor fills. Every constructor and getter first asks
 * PatchRedirectCenter for a redirector under this class's id and a per-method index. When one
 * exists, the call is handed to it and the plain field logic below is skipped.
 */
package com.tencent.news.oauth.exception;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LoginException extends RuntimeException {
    /**
     * Leaves errorCode null, so getErrorCode returns null for exceptions built this way.
     */
    public LoginException(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34498, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, type);
            return;
        }
        this.type = type;
    }
    public LoginException(int type, String errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34498, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, type, errorCode);
            return;
        }
        this.type = type;
        this.errorCode = errorCode;
    }
    public String getErrorCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34498, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return errorCode;
    }
    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34498, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return type;
    }
    private static final long serialVersionUID = 3239657633043600440L;
    public int type;
    private String errorCode;
    public String errorTips;
}
