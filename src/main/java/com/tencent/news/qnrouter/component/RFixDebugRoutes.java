/*
 * Registers one path, /settings/rfix_debug, in the DefaultRouterComponent singleton with third
 * argument 1 and no aliases, unless a redirector is returned first.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class RFixDebugRoutes {
    public static final void registerRFixDebugRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3384, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Because of this return, the path is not registered by this method.
            return;
        }
        DefaultRouterComponent.getInstance().register("/settings/rfix_debug", "com.tencent.news.rfix.RFixDebugActivity", 1, null);
    }
}
