/*
 * Registers seven route keys and six service classes under the module name "L5_hippy" through one
 * static method with no arguments and no fields. A non-null hot-patch redirector takes the call,
 * and the method returns before registering anything. Otherwise routes are registered first, then
 * services.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.hippy.api.HippyEventSender;
import com.tencent.news.hippy.api.HippyPageOpener;
import com.tencent.news.hippy.api.HippyPlaceholderApi;
import com.tencent.news.hippy.api.HippyRecyclerListener;
import com.tencent.news.hippy.api.HippyTabListener;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Registers the routes and services of module L5_hippy,
 * unless a hot patch redirects the call.
 */
public final class HippyRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25327, (short) 2);
        // Any redirector returned for this lookup short-circuits the method, so a patch can
        // replace or suppress all thirteen registrations at once.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerRoute("/hippy/detail", "L5_hippy");
        DefaultRouterComponent.getInstance().registerRoute("/hippy/page", "L5_hippy");
        DefaultRouterComponent.getInstance().registerRoute("/user/my/focus/list", "L5_hippy");
        DefaultRouterComponent.getInstance().registerRoute("/user/my/medal/manage", "L5_hippy");
        // Path keys, the numeric key and the "render_" keys all go through the same registerRoute
        // call; the form of the key makes no difference here.
        DefaultRouterComponent.getInstance().registerRoute("548", "L5_hippy");
        DefaultRouterComponent.getInstance().registerRoute("render_1", "L5_hippy");
        DefaultRouterComponent.getInstance().registerRoute("render_2", "L5_hippy");
        ServiceMap.autoRegisterModule(HippyPageOpener.class, "L5_hippy");
        ServiceMap.autoRegisterModule(HippyEventSender.class, "L5_hippy");
        ServiceMap.autoRegisterModule(HippyApiBridge.class, "L5_hippy");
        ServiceMap.autoRegisterModule(HippyRecyclerListener.class, "L5_hippy");
        ServiceMap.autoRegisterModule(HippyTabListener.class, "L5_hippy");
        ServiceMap.autoRegisterModule(HippyPlaceholderApi.class, "L5_hippy");
    }
}
