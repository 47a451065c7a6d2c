/*
 * Argument-free custom exception whose single constructor builds a message-less
 * BuglyCustomException and then offers the instance to a redirector when PatchRedirectCenter
 * supplies one.
 */
package com.tencent.news.report.bugly;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BuglyCustomDrawerLayoutException extends BuglyCustomException {

    public BuglyCustomDrawerLayoutException() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34362, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
