/*
 * Maps the single route key open_out_link_js to the L3_js_bridge module on the router singleton,
 * unless a patch redirector keyed by 36720 and 2 takes over the call.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L3_js_bridge] 的路由注册初始化类。
 */
public final class JsBridgeRouteInit {

    /**
     * 注册 L3_js_bridge 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(36720, (short) 2);
        // When a redirector is present it runs instead, and nothing is registered.
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("open_out_link_js", "L3_js_bridge");
    }
}
