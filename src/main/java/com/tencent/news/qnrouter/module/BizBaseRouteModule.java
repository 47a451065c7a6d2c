/*
 * Maps two route keys and three service classes to the module name "L3_biz_base" through the
 * static registerRoutes, which takes no arguments and keeps no state of its own. A hot-patch check
 * runs first. When that check yields a redirector, the call is handed to it and nothing is
 * registered here.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.PageDataHolderProvider;
import com.tencent.news.interaction.AppInitConfigApi;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Registers the routes and services of module L3_biz_base,
 * unless a hot patch redirects the call.
 */
public final class BizBaseRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30359, (short) 2);
        // A non-null redirector takes over the whole call, so every registration below is skipped.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // "/shell" is also registered by MainRouteModule under "main". Which entry stands depends
        // on the order the two modules run and on how registerRoute treats a repeated key.
        DefaultRouterComponent.getInstance().registerRoute("/plugin/activity", "L3_biz_base");
        DefaultRouterComponent.getInstance().registerRoute("/shell", "L3_biz_base");
        ServiceMap.autoRegisterModule(PageDataHolderProvider.class, "L3_biz_base");
        ServiceMap.autoRegisterModule(AppInitConfigApi.class, "L3_biz_base");
        ServiceMap.autoRegisterModule(ThumbUpInterceptor.class, "L3_biz_base");
    }
}
