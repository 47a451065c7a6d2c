/*
 * Registers the user-growth routes and then initializes ServiceMapGenL5usergrowth, unless a
 * redirector under id 12152 handles the call instead.
 */
package com.tencent.news.L5usergrowth;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.UserGrowthRouteRegistrar;
import com.tencent.news.qnrouter.service.ServiceMapGenL5usergrowth;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12152, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // This UserGrowthRouteRegistrar is imported from the component package, not the module
        // package used by the api entry. Its method is registerUserGrowthRoutes, not
        // registerRoutes.
        UserGrowthRouteRegistrar.registerUserGrowthRoutes();
        ServiceMapGenL5usergrowth.init();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12152, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
