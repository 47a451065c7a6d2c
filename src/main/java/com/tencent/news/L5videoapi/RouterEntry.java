/*
 * Calls VideoRouteModule.registerRoutes() from the static init(), which a redirector under id
 * 16011 can take over.
 */
package com.tencent.news.L5videoapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.VideoRouteModule;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16011, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        VideoRouteModule.registerRoutes();
    }

    /**
     * The redirector lookup uses the same id as init() but index 1, so the two members can be
     * replaced separately.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16011, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
