/*
 * Registers the blacklist activity path with DefaultRouterComponent.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class BlackListRouteRegistrar {
    public static final void registerBlackListRoutes() {
        // A non-null redirector takes the call, and nothing below runs, so no route is registered.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7015, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/user/my/blacklist", "com.tencent.news.ui.blacklist.BlackListActivity", 1, null);
    }
}
