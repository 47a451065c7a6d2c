/*
 * init() registers this module's routes through FocusRouteRegistrar and loads no service map; the
 * constructor and init() each check PatchRedirectCenter under id 29738 first.
 */
package com.tencent.news.L5focusapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.FocusRouteRegistrar;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29738, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29738, (short) 2);
        // A redirector takes init() over entirely, and the route registration is skipped.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        FocusRouteRegistrar.registerRoutes();
    }
}
