/*
 * Registers the /share/qq and /share/qzone routes and the ShareCaptureApi service class for the
 * L3_share_biz module, unless a patch redirector keyed by 35263 and 2 is found.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L3_share_biz] 的路由注册初始化类。
 */
public final class ShareRouteInit {

    /**
     * 注册 L3_share_biz 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35263, (short) 2);
        // A found redirector is invoked and the method returns, so this body registers neither
        // route nor the service.
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/share/qq", "L3_share_biz");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/share/qzone", "L3_share_biz");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.serivces.ShareCaptureApi.class, "L3_share_biz");
    }
}
