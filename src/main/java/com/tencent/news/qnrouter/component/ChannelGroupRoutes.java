/*
 * Registers one path, /submenu/group, in the DefaultRouterComponent singleton against a class name
 * passed as a string, with third argument 1.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ChannelGroupRoutes {
    public static final void registerChannelGroupRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21282, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // The early return means this method leaves the path unregistered.
            return;
        }
        DefaultRouterComponent.getInstance().register("/submenu/group", "com.tencent.news.submenu.ChannelGroupActivity", 1, null);
    }
}
