/*
 * Carries no state: the constructor's int argument is only passed on to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.ui.pushguide;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PushGuideParams {
    public PushGuideParams(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29629, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, i);
        }
    }
}
