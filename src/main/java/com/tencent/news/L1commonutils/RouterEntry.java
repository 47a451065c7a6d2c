/*
 * Static init runs ServiceMapGenL1commonutils.init, or passes the call to a redirector instead
 * when PatchRedirectCenter returns one for 37270 and index 2.
 */
package com.tencent.news.L1commonutils;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL1commonutils;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37270, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37270, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            ServiceMapGenL1commonutils.init();
        }
    }
}
