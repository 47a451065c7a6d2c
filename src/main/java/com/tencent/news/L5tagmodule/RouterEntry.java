/*
 * The static init initializes the generated tag module service map and then registers the tag
 * routes, unless PatchRedirectCenter returns a redirector for init, which then replaces both
 * steps.
 */
package com.tencent.news.L5tagmodule;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.TagRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5tagmodule;

/**
 * Routers for module tagmodule.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1385, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Because the redirector check precedes both calls, a redirected init leaves both the service
     * map and the routes untouched.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1385, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL5tagmodule.init();
        TagRoutes.registerTagRoutes();
    }
}
