/*
 * Registers nineteen route keys and one service class under the module name "L5_h5_detail" when
 * the static registerRoutes runs. The keys come in three forms: slash paths, bare numeric strings,
 * and words such as "http" and "file". When a hot-patch redirector is present, it receives the
 * call instead and none of these registrations happen.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ServiceClassProvider;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Registers the routes and services of module L5_h5_detail,
 * unless a hot patch redirects the call.
 */
public final class H5DetailRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34709, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerRoute("/newsdetail/web/detail", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("/newsdetail/web/item/detail", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("/newsdetail/web/video/auth", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("/newsdetail/web/video/auth/half", "L5_h5_detail");
        // Numeric keys are passed as strings and appear in string order, not numeric order: "230"
        // sits before "5" and "6".
        DefaultRouterComponent.getInstance().registerRoute("10", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("11", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("13", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("15", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("16", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("17", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("230", "L5_h5_detail");
        // The key "5" is also registered by VideoRouteModule under "L5_video". Which entry stands
        // depends on the order in which the two modules' registerRoutes methods run and on how
        // registerRoute treats a repeated key.
        DefaultRouterComponent.getInstance().registerRoute("5", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("6", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("86", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("87", "L5_h5_detail");
        // These keys are URI scheme names (content, file, http, https) rather than paths.
        DefaultRouterComponent.getInstance().registerRoute("content", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("file", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("http", "L5_h5_detail");
        DefaultRouterComponent.getInstance().registerRoute("https", "L5_h5_detail");
        ServiceMap.autoRegisterModule(ServiceClassProvider.class, "L5_h5_detail");
    }
}
