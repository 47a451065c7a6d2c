/*
 * Maps one path-style route and four numeric-string route keys to the module identifier
 * "L5_special". It registers no services, so ServiceMap is not imported.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.base.RouteRegistry;

public final class SpecialRegistrar {

    private static final String MODULE_ID = "L5_special";

    public static final void register() {
        // A non-null redirector replaces the whole body, so none of the five keys is registered.
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24882, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        RouteRegistry.getInstance().registerModule("/newslist/special/detail", MODULE_ID);
        RouteRegistry.getInstance().registerModule("100", MODULE_ID);
        RouteRegistry.getInstance().registerModule("120", MODULE_ID);
        RouteRegistry.getInstance().registerModule("121", MODULE_ID);
        RouteRegistry.getInstance().registerModule("503", MODULE_ID);
    }
}
