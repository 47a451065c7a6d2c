/*
 * Registers the digit-only route key 575 for the L5_live_audience module with the router
 * singleton, skipping that step when a patch redirector keyed by 32181 and 2 is returned.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_live_audience] 的路由注册初始化类。
 */
public final class LiveAudienceRouteInit {

    /**
     * 注册 L5_live_audience 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(32181, (short) 2);
        // With a redirector, redirect runs and the method returns, so this body registers nothing.
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("575", "L5_live_audience");
    }
}
