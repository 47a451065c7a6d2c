/*
 * When init runs, it registers the item redirect routes and then the generated service map. If
 * PatchRedirectCenter returns a redirector for id 12125, that redirector receives the call
 * instead.
 */
package com.tencent.news.L5liveaudience;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.ItemRedirectRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5liveaudience;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12125, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A registered hotfix patch takes over the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12125, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here skips both registrations, so the redirector alone decides what gets
            // registered.
            return;
        }
        ItemRedirectRoutes.registerRoutes();
        ServiceMapGenL5liveaudience.init();
    }
}
