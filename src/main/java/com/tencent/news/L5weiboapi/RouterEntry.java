/*
 * Calls WeiboRouteModule.registerRoutes() when PatchRedirectCenter returns no redirector for id
 * 24897 and index 2.
 */
package com.tencent.news.L5weiboapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.WeiboRouteModule;

@Keep
public final class RouterEntry {
    /**
     * Any non-null redirector gets the call with no arguments, and the return keeps the module
     * registration from running as well.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24897, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        WeiboRouteModule.registerRoutes();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24897, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
