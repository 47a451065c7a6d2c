/*
 * Runs NewsDetailRouteInit.registerRoutes() from init(); both the constructor and init() first ask
 * PatchRedirectCenter for a redirector under id 23507.
 */
package com.tencent.news.L5newsdetail5api;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.NewsDetailRouteInit;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Slot 1 marks the constructor. A redirector that is present is handed this instance, and
        // construction then ends with nothing else to do.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23507, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23507, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // When the call is redirected, registerRoutes() is not called.
            return;
        }
        NewsDetailRouteInit.registerRoutes();
    }
}
