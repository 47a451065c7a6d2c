/*
 * Registers the /home route and the PostConfigProvider service class for the L5_mainpage_frame
 * module. If a patch redirector keyed by 28391 and 2 is found, the method hands off to it and
 * registers nothing.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_mainpage_frame] 的路由注册初始化类。
 */
public final class MainPageFrameRouteInit {

    /**
     * 注册 L5_mainpage_frame 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(28391, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/home", "L5_mainpage_frame");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.ui.module.PostConfigProvider.class, "L5_mainpage_frame");
    }
}
