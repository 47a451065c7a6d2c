/*
 * Exception type for custom reports with no behaviour of its own: each constructor passes its
 * argument to BuglyCustomException, then asks PatchRedirectCenter for a redirector keyed by this
 * class and a per-constructor index, and if one is returned hands it the new instance and the
 * argument.
 */
package com.tencent.news.report.bugly;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class BuglyCustomCommentException extends BuglyCustomException {
    public BuglyCustomCommentException(String message) {
        super(message);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34361, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
        }
    }

    /**
     * The wrapper goes straight to the parent, which turns a null wrapper into an empty message.
     */
    public BuglyCustomCommentException(PropertiesSafeWrapper propertiesSafeWrapper) {
        super(propertiesSafeWrapper);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34361, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, propertiesSafeWrapper);
        }
    }

    public BuglyCustomCommentException() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34361, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }
}
