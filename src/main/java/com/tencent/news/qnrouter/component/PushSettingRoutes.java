/*
 * Registers /settings/push in the DefaultRouterComponent singleton with third argument 1 and
 * attaches one alias, a DefaultAliasWrapper from "90043", to that path, unless a redirector is
 * returned first.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class PushSettingRoutes {
    public static final void registerPushSettingRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3991, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/settings/push", "com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchSettingActivity", 1, null);
        // This is added after the register call above and names the path by the same string.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90043"), "/settings/push");
    }
}
