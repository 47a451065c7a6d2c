/*
 * init() loads the generated service map and then registers web routes, in that order; each method
 * first looks for a redirector under id 9765 and passes the call to it if found.
 */
package com.tencent.news.L5h5detail;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.WebRouteRegistrar;
import com.tencent.news.qnrouter.service.ServiceMapGenL5h5detail;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9765, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9765, (short) 2);
        // Redirected calls return early, so neither step below runs.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL5h5detail.init();
        WebRouteRegistrar.registerWebRoutes();
    }
}
