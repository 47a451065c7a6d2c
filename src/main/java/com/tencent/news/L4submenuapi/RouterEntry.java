/*
 * Startup hook for this API module: init() calls SubmenuRouteInit.registerRoutes(), or hands the
 * call to the patch redirector returned for index 2 when there is one.
 */
package com.tencent.news.L4submenuapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.SubmenuRouteInit;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(29133, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(29133, (short) 2);
        if (patchRedirect == null) {
            SubmenuRouteInit.registerRoutes();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
