/*
 * Calls UserCenterRouteRegistrar.registerRoutes() from the static init() when PatchRedirectCenter
 * returns no redirector for id 28772.
 */
package com.tencent.news.L5usercenterapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.UserCenterRouteRegistrar;

@Keep
public final class RouterEntry {
    /**
     * A redirector returned for index 2 gets the call with no arguments, and nothing local runs
     * after it.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28772, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        UserCenterRouteRegistrar.registerRoutes();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28772, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
