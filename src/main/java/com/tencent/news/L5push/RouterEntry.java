/*
 * Registers the push setting routes and then the generated push service map, unless
 * PatchRedirectCenter supplies a redirector for id 3893.
 */
package com.tencent.news.L5push;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.PushSettingRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5push;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3893, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3893, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning skips both registration calls, which keeps them all-or-nothing for a
            // single init() call.
            return;
        }
        PushSettingRoutes.registerPushSettingRoutes();
        ServiceMapGenL5push.init();
    }
}
