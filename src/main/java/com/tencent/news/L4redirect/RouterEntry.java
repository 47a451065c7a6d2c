/*
 * Startup hook for this module: init() runs three registrations in a fixed order,
 * CommonRouteInitializer.registerRoutes(), ServiceMapGenL4redirect.init(), then
 * InternalJumpRoutes.registerInternalJumpRoutes(), unless a redirector exists for index 2, which
 * replaces all three.
 */
package com.tencent.news.L4redirect;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.InternalJumpRoutes;
import com.tencent.news.qnrouter.component.request.CommonRouteInitializer;
import com.tencent.news.qnrouter.service.ServiceMapGenL4redirect;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(19662, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(19662, (short) 2);
        // The three calls run in sequence on the calling thread with no error handling, so an
        // exception in one stops the ones after it.
        if (patchRedirect == null) {
            CommonRouteInitializer.registerRoutes();
            ServiceMapGenL4redirect.init();
            InternalJumpRoutes.registerInternalJumpRoutes();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
