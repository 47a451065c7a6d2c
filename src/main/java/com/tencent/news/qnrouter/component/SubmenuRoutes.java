/*
 * Registers two submenu paths, /submenu/city/list and /submenu/settings, in the
 * DefaultRouterComponent singleton, each with third argument 1 and no aliases; a returned
 * redirector replaces both calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SubmenuRoutes {
    public static final void registerSubmenuRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11768, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning here skips both registrations, so this method adds neither path.
            return;
        }
        DefaultRouterComponent.getInstance().register("/submenu/city/list", "com.tencent.news.ui.menusetting.CityChannelDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/submenu/settings", "com.tencent.news.ui.menusetting.MenuSettingActivity", 1, null);
    }
}
