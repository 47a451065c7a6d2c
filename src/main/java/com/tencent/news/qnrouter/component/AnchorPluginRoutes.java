/*
 * Registers the /plugin/anchor path with the shared router singleton, mapped to an anchor resolver
 * class name with third argument 3. If a patch redirector is found for this method, the redirector
 * handles the call and nothing is registered.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class AnchorPluginRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13306, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("/plugin/anchor", "com.tencent.news.ilive.anchor.AnchorPluginSchemeResolver", 3, null);
        }
    }
}
