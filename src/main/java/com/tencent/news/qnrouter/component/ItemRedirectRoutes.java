/*
 * Registers the plain numeric keys 102 and 575 directly as route paths, both leading to the same
 * redirect activity class, rather than adding them through addAlias. A patch redirector, if found,
 * runs instead.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ItemRedirectRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12149, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("102", "com.tencent.news.redirect.ItemRedirectActivity", 1, null);
            DefaultRouterComponent.getInstance().register("575", "com.tencent.news.redirect.ItemRedirectActivity", 1, null);
        }
    }
}
