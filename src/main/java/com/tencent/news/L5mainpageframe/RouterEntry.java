/*
 * When init runs, it registers the home routes, initializes the main page frame service map and
 * registers the routes from HomeRouteInitializer, in that order. If PatchRedirectCenter returns a
 * redirector for id 5753, that redirector takes the call instead.
 */
package com.tencent.news.L5mainpageframe;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.HomeRoutes;
import com.tencent.news.qnrouter.component.request.HomeRouteInitializer;
import com.tencent.news.qnrouter.service.ServiceMapGenL5mainpageframe;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5753, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static and without arguments, so it is called on the class; each call that is not redirected
     * repeats all three registrations.
     */
    public static final void init() {
        // A registered hotfix patch takes over the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5753, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        HomeRoutes.registerRoutes();
        ServiceMapGenL5mainpageframe.init();
        HomeRouteInitializer.registerRoutes();
    }
}
