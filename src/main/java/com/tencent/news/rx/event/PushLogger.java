/*
 * Class with no fields or methods beyond a constructor that only consults the patch redirector.
 */
package com.tencent.news.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PushLogger {
    public PushLogger() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32823, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
