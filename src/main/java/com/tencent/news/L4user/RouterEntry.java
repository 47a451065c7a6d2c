/*
 * Static init() registers this module's service map through ServiceMapGenL4user.init(). The
 * constructor does nothing beyond an optional redirect.
 */
package com.tencent.news.L4user;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4user;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22647, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22647, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // When PatchRedirectCenter supplies a redirector for (22647, 2), the redirector
            // handles the call and the registration here is skipped.
            return;
        }
        ServiceMapGenL4user.init();
    }
}
