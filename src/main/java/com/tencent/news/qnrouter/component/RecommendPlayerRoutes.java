/*
 * Registers the /recommend/player path to the recommend player activity class with third argument
 * 1, unless a patch redirector exists and takes over the call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class RecommendPlayerRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10457, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("/recommend/player", "com.tencent.news.likeradio.recommendplayer.RecommendPlayerActivity", 1, null);
        }
    }
}
