/*
 * Maps the /home path to the splash activity class name in the shared router, with third argument
 * 1; a patch redirector, when present, handles the call instead.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class HomeRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5771, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("/home", "com.tencent.news.activity.SplashActivity", 1, null);
        }
    }
}
