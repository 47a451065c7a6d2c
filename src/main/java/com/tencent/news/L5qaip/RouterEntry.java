/*
 * Registers the QA IP detail routes from init(), unless PatchRedirectCenter supplies a redirector
 * for id 12625.
 */
package com.tencent.news.L5qaip;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.QaIpDetailRoutes;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Slot 1 is the constructor's hook. It passes this and does nothing more.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12625, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12625, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here skips QaIpDetailRoutes.registerQaIpDetailRoutes(), which leaves the
            // redirector responsible for this call.
            return;
        }
        QaIpDetailRoutes.registerQaIpDetailRoutes();
    }
}
