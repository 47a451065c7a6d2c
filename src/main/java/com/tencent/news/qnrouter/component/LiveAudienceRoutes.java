/*
 * Registers the /page/live_audience path to the audience room activity class with third argument
 * 1, unless a patch redirector exists and takes the call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class LiveAudienceRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13976, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("/page/live_audience", "com.tencent.ilive.audiencepages.room.AudienceRoomActivity", 1, null);
        }
    }
}
