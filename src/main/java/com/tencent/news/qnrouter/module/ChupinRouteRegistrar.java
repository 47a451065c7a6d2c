/*
 * Registers two router keys for the chupin module, a page path and a numeric string, both under
 * the module name L5_chupin.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Chupin 模块路由注册
 */
public final class ChupinRouteRegistrar {

    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13125, (short) 2);
        // If a redirector is returned for this method, the call goes to it instead and neither key
        // is registered.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/page/chupin", "L5_chupin");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("611", "L5_chupin");
    }
}
