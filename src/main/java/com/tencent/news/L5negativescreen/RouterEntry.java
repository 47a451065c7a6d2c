/*
 * Lets a module register its services: init() defers to a redirector when PatchRedirectCenter
 * returns one for id 3300, and otherwise runs the generated service map setup.
 */
package com.tencent.news.L5negativescreen;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL5negativescreen;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Slot 1 is the constructor's hook, and the redirector gets this instance.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3300, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3300, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here skips ServiceMapGenL5negativescreen.init(), so the redirector alone
            // decides whether registration happens.
            return;
        }
        ServiceMapGenL5negativescreen.init();
    }
}
