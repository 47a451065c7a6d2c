/*
 * Startup hook for this API module: init() calls only PluginCommonRouteInit.registerRoutes(), with
 * no service-map init, unless a redirector exists for index 2, which then replaces that call.
 */
package com.tencent.news.L4plugincommonapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.PluginCommonRouteInit;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(29508, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(29508, (short) 2);
        // A null redirector is the normal unpatched case; the redirect call passes only the index
        // since static init() has no instance.
        if (patchRedirect == null) {
            PluginCommonRouteInit.registerRoutes();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
