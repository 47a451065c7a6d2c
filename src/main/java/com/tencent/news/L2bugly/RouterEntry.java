/*
 * Static init runs ServiceMapGenL2bugly.init, or passes the call to a redirector instead when
 * PatchRedirectCenter returns one for 34783 and index 2.
 */
package com.tencent.news.L2bugly;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL2bugly;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34783, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34783, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            ServiceMapGenL2bugly.init();
        }
    }
}
