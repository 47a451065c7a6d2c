/*
 * The static init registers search routes and then initializes the generated search service map,
 * in that order, unless PatchRedirectCenter returns a redirector for init, in which case neither
 * step runs.
 */
package com.tencent.news.L5search;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.SearchRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5search;

/**
 * Routers for module search.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    /**
     * The constructor only forwards the new instance to a redirector when PatchRedirectCenter
     * returns one; it sets no state.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7275, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7275, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        SearchRoutes.registerSearchRoutes();
        ServiceMapGenL5search.init();
    }
}
