/*
 * Static routing setup for one module: init() fills the generated service map and then registers
 * user-list routes. If the redirect center returns a handler for key 3554, index 2, that handler
 * gets the call instead.
 */
package com.tencent.news.L5bizfavor;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.UserListRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5bizfavor;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3554, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3554, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // The early return skips both registrations for this call.
            return;
        }
        ServiceMapGenL5bizfavor.init();
        UserListRoutes.registerUserListRoutes();
    }
}
