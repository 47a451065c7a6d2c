/*
 * Unchecked base exception for the custom reports whose constructors map messages, causes and
 * PropertiesSafeWrapper values onto RuntimeException's constructors. Each one finishes super
 * first, then asks PatchRedirectCenter for a redirector keyed by this class and a per-constructor
 * index, and if one exists passes it the instance and the raw arguments. No constructor returns
 * early, so the RuntimeException message and cause are already set whether or not a redirector
 * runs.
 */
package com.tencent.news.report.bugly;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

public class BuglyCustomException extends RuntimeException {
    public BuglyCustomException() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34363, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    public BuglyCustomException(String message) {
        super(message);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34363, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
        }
    }

    public BuglyCustomException(String message, Throwable cause) {
        super(message, cause);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34363, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, message, cause);
        }
    }

    public BuglyCustomException(Throwable cause) {
        super(cause);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34363, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, cause);
        }
    }

    /**
     * A null wrapper yields an empty-string message rather than null; otherwise the message is the
     * wrapper's toString().
     */
    public BuglyCustomException(PropertiesSafeWrapper propertiesSafeWrapper) {
        super(propertiesSafeWrapper == null ? "" : propertiesSafeWrapper.toString());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34363, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, propertiesSafeWrapper);
        }
    }

    /**
     * Same message rule as the wrapper-only constructor, with e kept as the cause.
     */
    public BuglyCustomException(PropertiesSafeWrapper propertiesSafeWrapper, Exception e) {
        super(propertiesSafeWrapper == null ? "" : propertiesSafeWrapper.toString(), e);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34363, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, propertiesSafeWrapper, e);
        }
    }
}
