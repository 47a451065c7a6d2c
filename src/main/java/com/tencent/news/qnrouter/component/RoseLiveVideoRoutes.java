/*
 * Registers live/rose/video/detail, a path with no leading slash, to the live video activity class
 * with third argument 1, skipped when a patch redirector is present.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class RoseLiveVideoRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6262, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("live/rose/video/detail", "com.tencent.news.rose.activity.RoseLiveVideoActivity", 1, null);
        }
    }
}
