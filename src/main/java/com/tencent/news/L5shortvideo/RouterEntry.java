/*
 * The static init first initializes the generated short video service map and then registers the
 * vertical video routes; a redirector returned by PatchRedirectCenter for init replaces both
 * steps.
 */
package com.tencent.news.L5shortvideo;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.VerticalVideoRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5shortvideo;

/**
 * Routers for module shortvideo.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2296, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Nothing here guards against repeated calls; each call without a redirector runs both steps
     * again.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2296, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL5shortvideo.init();
        VerticalVideoRoutes.registerVerticalVideoRoutes();
    }
}
