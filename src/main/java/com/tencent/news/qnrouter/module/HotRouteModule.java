/*
 * Registers twelve route keys and nine service classes under the module name "L5_hot" when
 * registerRoutes is called. The method checks for a hot-patch redirector before doing anything. A
 * non-null result gets the call and ends the method, leaving every key and class unregistered by
 * this code. Without a redirector, the two path routes come first, then the numeric and "_ext_"
 * keys, then the services.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hot.api.HotPullRefreshApi;
import com.tencent.news.hot.service.HotFeedDataManager;
import com.tencent.news.hot.service.HotListExposureHandler;
import com.tencent.news.hot.service.HotListLifecycle;
import com.tencent.news.hot.service.HotListLifecycleFactory;
import com.tencent.news.hot.service.HotServiceMarker;
import com.tencent.news.hot.service.ItemKeyResolver;
import com.tencent.news.hot.service.ItemWidthSetterFactory;
import com.tencent.news.hot.service.TypedApiMarker;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Registers the routes and services of module L5_hot,
 * unless a hot patch redirects the call.
 */
public final class HotRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30002, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerRoute("/newslist/24hours/detail", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("/newslist/24hours/list", "L5_hot");
        // Numeric keys are strings listed in string order, so "90034" comes after "562" because
        // "9" follows "5".
        DefaultRouterComponent.getInstance().registerRoute("524", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("525", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("528", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("531", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("532", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("536", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("539", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("562", "L5_hot");
        DefaultRouterComponent.getInstance().registerRoute("90034", "L5_hot");
        // This key is a different string from the bare "10", which H5DetailRouteModule registers
        // under "L5_h5_detail".
        DefaultRouterComponent.getInstance().registerRoute("_ext_10", "L5_hot");
        // Services are registered one by one under the same module name, and each call names
        // exactly one class.
        ServiceMap.autoRegisterModule(HotPullRefreshApi.class, "L5_hot");
        ServiceMap.autoRegisterModule(HotServiceMarker.class, "L5_hot");
        ServiceMap.autoRegisterModule(ItemKeyResolver.class, "L5_hot");
        ServiceMap.autoRegisterModule(HotListExposureHandler.class, "L5_hot");
        ServiceMap.autoRegisterModule(HotFeedDataManager.class, "L5_hot");
        ServiceMap.autoRegisterModule(ItemWidthSetterFactory.class, "L5_hot");
        ServiceMap.autoRegisterModule(HotListLifecycle.class, "L5_hot");
        ServiceMap.autoRegisterModule(HotListLifecycleFactory.class, "L5_hot");
        ServiceMap.autoRegisterModule(TypedApiMarker.class, "L5_hot");
    }
}
