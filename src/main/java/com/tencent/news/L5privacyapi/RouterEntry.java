/*
 * Calls PrivacyRouterModule.register() when init() runs, unless PatchRedirectCenter returns a
 * redirector for id 34814, which then takes the call instead.
 */
package com.tencent.news.L5privacyapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.PrivacyRouterModule;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // The constructor uses slot 1 and passes this. It has no early return and simply ends
        // afterwards.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34814, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34814, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Reached only when no redirector exists for slot 2.
        PrivacyRouterModule.register();
    }
}
