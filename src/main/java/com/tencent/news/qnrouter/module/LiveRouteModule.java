/*
 * Registers three route keys and four service classes under the module name "L5_live", all in one
 * static call with no state of its own. A non-null hot-patch redirector takes the call first, and
 * the method then returns without registering anything.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.live.LiveSwitchApi;
import com.tencent.news.biz.live.LiveVideoCoverApi;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.rose.BitmapHolder;
import com.tencent.news.service.TvkPlayerService;

/**
 * Registers the routes and services of module L5_live,
 * unless a hot patch redirects the call.
 */
public final class LiveRouteModule {

    public static final void registerRoutes() {
        // Returning right after redirect means the patch replaces the whole body rather than
        // running alongside it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28963, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerRoute("/video/live/specific/detail", "L5_live");
        DefaultRouterComponent.getInstance().registerRoute("102", "L5_live");
        // Unlike most path keys in these modules, this one has no leading slash; registerRoute
        // receives it exactly as written.
        DefaultRouterComponent.getInstance().registerRoute("live/rose/video/detail", "L5_live");
        ServiceMap.autoRegisterModule(LiveSwitchApi.class, "L5_live");
        ServiceMap.autoRegisterModule(LiveVideoCoverApi.class, "L5_live");
        ServiceMap.autoRegisterModule(BitmapHolder.class, "L5_live");
        ServiceMap.autoRegisterModule(TvkPlayerService.class, "L5_live");
    }
}
