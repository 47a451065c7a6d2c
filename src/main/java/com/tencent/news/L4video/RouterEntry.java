/*
 * init() registers two things for this module, the service map and the video routes, unless a
 * redirector takes over the call.
 */
package com.tencent.news.L4video;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.VideoRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL4video;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16174, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16174, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Both calls come after the redirect check, so a redirector for (16174, 2) skips the
        // service map and the routes together.
        ServiceMapGenL4video.init();
        VideoRoutes.registerVideoRoutes();
    }
}
