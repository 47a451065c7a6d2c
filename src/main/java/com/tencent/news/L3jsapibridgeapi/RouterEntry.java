/*
 * Registers this module's routes through JsBridgeRouteInit.registerRoutes when the static init is
 * called, unless a hotfix redirector under this class's id handles it. The constructor looks up
 * index 1 of that id and init looks up index 2.
 */
package com.tencent.news.L3jsapibridgeapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.JsBridgeRouteInit;

/**
 * Entry point that initializes this module's router registrations.
 */
@Keep
@SuppressWarnings("unused")
public final class RouterEntry {

    public RouterEntry() {
        // a loaded hotfix patch may take over this call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36716, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36716, (short) 2);
        // A non-null redirector takes over init; because of the return,
        // JsBridgeRouteInit.registerRoutes does not run for that call.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        JsBridgeRouteInit.registerRoutes();
    }
}
