/*
 * Registers the video routes and then initializes ServiceMapGenL5video, with both steps skipped
 * when a redirector exists under id 10708.
 */
package com.tencent.news.L5video;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.VideoRouteRegistrar;
import com.tencent.news.qnrouter.service.ServiceMapGenL5video;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10708, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Route registration comes first and the service map second. The redirector check above
        // guards both steps together, so neither can run alone.
        VideoRouteRegistrar.registerVideoRoutes();
        ServiceMapGenL5video.init();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10708, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
