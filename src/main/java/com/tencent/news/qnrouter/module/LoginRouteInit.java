/*
 * Registers eleven page routes and three service interface classes for the L5_login module, all
 * keyed by that same module string. The one static method first checks for a patch redirector
 * keyed by 32176 and 2. If one exists, it forwards to it and returns with nothing registered.
 * Otherwise the route paths are passed to the router singleton one by one, and then the three
 * interface classes go to the service map.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_login] 的路由注册初始化类。
 */
public final class LoginRouteInit {

    /**
     * 注册 L5_login 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(32176, (short) 2);
        // The check must come first: an early return placed after any register call would leave
        // the module half registered.
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        // Routes here are plain slash paths with no digit-only keys. Several share the /phone and
        // /user prefixes, but each full string is registered separately.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/bind/qq/wx/page", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/phone/login/dialog", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/phone/login/dialog/transparent", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/phone/verCode/login", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/phone/verCode/ticket/activity", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/phone/verifyNum", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/phone/verifyNum/input", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/login", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/login/huawei", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/login/withbg", "L5_login");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/relogin", "L5_login");
        // Interface classes, not instances, are handed over, and each goes under the same module
        // string as the routes.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.login.module.api.LoginApi.class, "L5_login");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.login.module.api.LoginApi2.class, "L5_login");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.login.module.api.LoginAvailabilityChecker.class, "L5_login");
    }
}
