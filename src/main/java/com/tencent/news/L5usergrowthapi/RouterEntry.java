/*
 * Calls registerRoutes() on the module package's UserGrowthRouteRegistrar, unless a redirector
 * under id 29517 takes the call.
 */
package com.tencent.news.L5usergrowthapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.UserGrowthRouteRegistrar;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29517, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        UserGrowthRouteRegistrar.registerRoutes();
    }

    /**
     * The constructor passes this to a redirector under index 1 and returns nothing. With no
     * redirector, the object is empty.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29517, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
