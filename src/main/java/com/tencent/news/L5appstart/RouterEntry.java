/*
 * init() runs ServiceMapGenL5appstart.init() and then RFixDebugRoutes.registerRFixDebugRoutes(),
 * unless a redirector intercepts the call first.
 */
package com.tencent.news.L5appstart;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.RFixDebugRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5appstart;

@Keep
public final class RouterEntry {
    /**
     * The constructor does nothing but offer itself to a redirector for (3355, 1).
     */
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3355, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3355, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            // The service map is set up before the debug routes are registered, and a redirector
            // for (3355, 2) bypasses both steps.
            ServiceMapGenL5appstart.init();
            RFixDebugRoutes.registerRFixDebugRoutes();
        }
    }
}
