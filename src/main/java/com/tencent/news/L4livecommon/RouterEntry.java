/*
 * Startup registration for this module: init() first calls AnchorPluginRoutes.registerRoutes() and
 * then ServiceMapGenL4livecommon.init(), unless a redirector exists for index 2, which then runs
 * instead of both.
 */
package com.tencent.news.L4livecommon;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.AnchorPluginRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL4livecommon;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13131, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13131, (short) 2);
        // When a redirector is present, neither route registration runs here; the redirector alone
        // decides what happens.
        if (patchRedirect == null) {
            AnchorPluginRoutes.registerRoutes();
            ServiceMapGenL4livecommon.init();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
