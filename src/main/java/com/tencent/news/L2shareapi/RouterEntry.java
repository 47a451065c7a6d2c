/*
 * Wires routes through ShareRouteModule.registerRoutes() from a static init hook, guarded by a
 * patch redirector lookup keyed by 35268 and slot 2.
 */
package com.tencent.news.L2shareapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.ShareRouteModule;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35268, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A registered hot patch replaces this method's body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35268, (short) 2);
        // With a null redirector the method falls through to the route registration below; a
        // non-null one replaces it entirely.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ShareRouteModule.registerRoutes();
    }
}
