/*
 * Registers the key open_out_link_js, which has no leading slash, to a resolver class with third
 * argument 3, unless a patch redirector exists and handles the call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class OpenLinkJsRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22834, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("open_out_link_js", "com.tencent.news.replugin.route.OpenLinkFromJsResolver", 3, null);
        }
    }
}
