/*
 * init() sets up this module's service map through ServiceMapGenL4web.init(), and @Keep guards the
 * class against removal during shrinking.
 */
package com.tencent.news.L4web;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4web;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // The constructor looks up index 1 and init() looks up index 2. After redirecting, the
        // constructor simply finishes, since it has no other body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25368, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25368, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL4web.init();
    }
}
