/*
 * warmUp does nothing on its own; it only forwards the call to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.share.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShareWarmUp {
    public static void warmUp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23398, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        }
    }
}
