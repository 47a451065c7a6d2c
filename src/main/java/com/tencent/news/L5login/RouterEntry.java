/*
 * When init runs, it initializes the login service map and then registers the login routes. If
 * PatchRedirectCenter returns a redirector for id 6327, that redirector takes the call instead.
 */
package com.tencent.news.L5login;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.LoginRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5login;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6327, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A registered hotfix patch takes over the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6327, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Here the service map comes before the routes, which is the reverse of the order in the
        // live audience entry.
        ServiceMapGenL5login.init();
        LoginRoutes.registerRoutes();
    }
}
