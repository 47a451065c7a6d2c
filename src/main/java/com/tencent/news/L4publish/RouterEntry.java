/*
 * Startup hook: init() calls ServiceMapGenL4publish.init() and then
 * FloatActivityRoutes.registerFloatActivityRoutes(), unless a redirector exists for index 2, in
 * which case the redirector runs instead of both.
 */
package com.tencent.news.L4publish;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.FloatActivityRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL4publish;

@Keep
public final class RouterEntry {
    /**
     * The constructor's redirector uses index 1 and receives this; with none installed,
     * construction has no effect.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(19347, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(19347, (short) 2);
        if (patchRedirect == null) {
            ServiceMapGenL4publish.init();
            FloatActivityRoutes.registerFloatActivityRoutes();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
