/*
 * Registers one route, /submenu/group, and seven service classes for the L4_submenu module. A
 * patch redirector keyed by 29137 and 2 is checked first. If it exists, it is invoked and the
 * method returns with nothing registered; otherwise the route and then the classes are registered
 * in the listed order.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L4_submenu] 的路由注册初始化类。
 */
public final class SubmenuRouteInit {

    /**
     * 注册 L4_submenu 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(29137, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/submenu/group", "L4_submenu");
        // The classes span three packages (submenu.api, submenu.city and submenu.navigation), yet
        // all are filed under the one module string.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.submenu.api.SubmenuRouteApi.class, "L4_submenu");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.submenu.api.SubmenuTabCheckApi.class, "L4_submenu");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.submenu.api.SubmenuViewApi.class, "L4_submenu");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.submenu.city.CityHistoryApi.class, "L4_submenu");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.submenu.navigation.NavCreator.class, "L4_submenu");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.submenu.navigation.TabFuncStore.class, "L4_submenu");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.submenu.navigation.NavigationApi.class, "L4_submenu");
    }
}
