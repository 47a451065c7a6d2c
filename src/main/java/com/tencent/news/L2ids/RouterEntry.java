/*
 * Static init runs ServiceMapGenL2ids.init, or passes the call to a redirector instead when
 * PatchRedirectCenter returns one for 34313 and index 2.
 */
package com.tencent.news.L2ids;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL2ids;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34313, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34313, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            ServiceMapGenL2ids.init();
        }
    }
}
