/*
 * Registers the privacy routes and then the generated privacy service map, unless
 * PatchRedirectCenter supplies a redirector for id 11913.
 */
package com.tencent.news.L5privacy;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.PrivacyRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5privacy;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Slot 1 is the constructor's hook, and a redirector receives this instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11913, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11913, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here means this call touches neither PrivacyRoutes nor
            // ServiceMapGenL5privacy.
            return;
        }
        PrivacyRoutes.registerPrivacyRoutes();
        ServiceMapGenL5privacy.init();
    }
}
