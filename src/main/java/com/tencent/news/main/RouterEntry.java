/*
 * Registers the main module's routing tables. Unless a patch redirector takes over the call, init
 * fills the generated service map, then the plugin shell routes, then the item routes, in that
 * order. @Keep stops the code shrinker from removing or renaming the class.
 */
package com.tencent.news.main;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.PluginShellRoutes;
import com.tencent.news.qnrouter.component.request.ItemRouteInitializer;
import com.tencent.news.qnrouter.service.ServiceMapGenMain;

/**
 * 路由入口
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14828, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14828, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenMain.init();
        PluginShellRoutes.registerRoutes();
        ItemRouteInitializer.registerRoutes();
    }
}
