/*
 * init() loads the generated service map and then registers RoseLiveVideoRoutes; the constructor
 * and init() each check PatchRedirectCenter under id 6233 and pass the call on if a redirector
 * exists.
 */
package com.tencent.news.L5live;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.RoseLiveVideoRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5live;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6233, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6233, (short) 2);
        // With a redirector, the return skips both the service map and the route registration.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL5live.init();
        RoseLiveVideoRoutes.registerRoutes();
    }
}
