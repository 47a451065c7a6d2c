/*
 * Static routing setup for the user module: init() fills the generated service map first, then
 * registers user routes. If the redirect center returns a handler for key 4096, index 2, that
 * handler gets the call instead.
 */
package com.tencent.news.L5bizuser;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.UserRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5bizuser;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4096, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4096, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // The return ends init() before either registration runs.
            return;
        }
        ServiceMapGenL5bizuser.init();
        UserRoutes.registerUserRoutes();
    }
}
