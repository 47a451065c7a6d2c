/*
 * Startup hook for this API module: init() calls RedirectRouteInit.registerRoutes() when no patch
 * redirector exists for index 2, and otherwise only invokes that redirector.
 */
package com.tencent.news.L4redirectapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.RedirectRouteInit;

@Keep
public final class RouterEntry {
    /**
     * Index 1 belongs to the constructor, kept apart from index 2 so each method can be redirected
     * separately.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(32487, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(32487, (short) 2);
        if (patchRedirect == null) {
            RedirectRouteInit.registerRoutes();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
