/*
 * Runs the generated service map setup for its module from init(), unless PatchRedirectCenter
 * returns a redirector for id 12979.
 */
package com.tencent.news.L5qabase;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL5qabase;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12979, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12979, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // The return keeps ServiceMapGenL5qabase.init() from running once the redirector has
            // handled the call.
            return;
        }
        ServiceMapGenL5qabase.init();
    }
}
