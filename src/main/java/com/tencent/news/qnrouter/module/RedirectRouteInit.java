/*
 * Registers the L4_redirect module's routes and three service classes on the router singleton and
 * the service map. The method first looks up a patch redirector keyed by 32488 and 2. When one is
 * returned, it is invoked and the method returns, leaving this body's registrations undone.
 * Otherwise five slash paths, including /empty, /loading and /redirect, are registered, then four
 * digit-only keys, then the service classes.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L4_redirect] 的路由注册初始化类。
 */
public final class RedirectRouteInit {

    /**
     * 注册 L4_redirect 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(32488, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        // Every call passes the same module string, so changing the module name means editing each
        // of the twelve calls.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/empty", "L4_redirect");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/loading", "L4_redirect");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/news/internal/jump/activity", "L4_redirect");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/news/plugin/jump/activity", "L4_redirect");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/redirect", "L4_redirect");
        // The digit-only keys 206, 225, 353 and 700 go through the same register call as the
        // paths.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("206", "L4_redirect");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("225", "L4_redirect");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("353", "L4_redirect");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("700", "L4_redirect");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.redirect.api.UriRedirectChecker.class, "L4_redirect");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.redirect.api.IntentRedirectResolver.class, "L4_redirect");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.redirect.api.RedirectTracker.class, "L4_redirect");
    }
}
