/*
 * Ties the focus module's route keys and service interfaces to the module name L5_focus in one
 * static call. Route strings go to the default router component, and interface classes go to
 * ServiceMap. If a redirector exists for this method, it takes over the whole call.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Focus 模块路由与服务注册
 */
public final class FocusRouteRegistrar {

    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29753, (short) 2);
        // With a redirector present nothing below runs, so none of the five route keys or the
        // eight interfaces is registered.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Path-style routes and plain numeric strings are both passed as keys, and each maps to
        // the same module name.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/focus/category", "L5_focus");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/page/myfocuscp", "L5_focus");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("90024", "L5_focus");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("90039", "L5_focus");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("90053", "L5_focus");
        // From here on, class literals rather than route strings are tied to the module, and the
        // interface class itself is the key.
        ServiceMap.autoRegisterModule(com.tencent.news.focus.PushTipApi.class, "L5_focus");
        ServiceMap.autoRegisterModule(com.tencent.news.focus.api.FocusCleaner.class, "L5_focus");
        ServiceMap.autoRegisterModule(com.tencent.news.focus.api.FocusMarkerApi.class, "L5_focus");
        ServiceMap.autoRegisterModule(com.tencent.news.focus.api.FocusFollowApi.class, "L5_focus");
        ServiceMap.autoRegisterModule(com.tencent.news.focus.api.FocusExtraApi.class, "L5_focus");
        ServiceMap.autoRegisterModule(com.tencent.news.focus.api.FocusGuideApi.class, "L5_focus");
        ServiceMap.autoRegisterModule(com.tencent.news.focus.api.FocusLifecycleApi.class, "L5_focus");
        ServiceMap.autoRegisterModule(com.tencent.news.focus.api.FocusItemApi.class, "L5_focus");
    }
}
