/*
 * Static init() calls registerRoutes on the module-package ChupinRouteRegistrar. If the redirect
 * center returns a handler for key 13121, index 2, that handler gets the call instead.
 */
package com.tencent.news.L5chupinapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.ChupinRouteRegistrar;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13121, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13121, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            // This class shares its simple name with the component-package registrar but exposes
            // registerRoutes, not registerChupinRoutes.
            ChupinRouteRegistrar.registerRoutes();
        }
    }
}
