/*
 * Registers this module's service map via ServiceMapGenL4usergrowth.init() when init() is called,
 * and @Keep keeps the class through minification.
 */
package com.tencent.news.L4usergrowth;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4usergrowth;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23573, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A non-null redirector for (23573, 2) takes over the call, and the early return below
        // then skips the registration entirely.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23573, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL4usergrowth.init();
    }
}
