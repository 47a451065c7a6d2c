/*
 * Registers three route keys under the module name "main" and no services. If the hot-patch lookup
 * returns a redirector, that redirector gets the call instead.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;

/**
 * Registers the routes of module main,
 * unless a hot patch redirects the call.
 */
public final class MainRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34836, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerRoute("/plugin_loading", "main");
        DefaultRouterComponent.getInstance().registerRoute("/share/wx", "main");
        // BizBaseRouteModule also registers "/shell", under "L3_biz_base". Which entry stands
        // depends on call order and on how registerRoute handles a repeated key.
        DefaultRouterComponent.getInstance().registerRoute("/shell", "main");
    }
}
