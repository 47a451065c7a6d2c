/*
 * Registers five route keys and one service class for the L5_mainpage_tab_recommend module. It
 * first checks for a patch redirector keyed by 24893 and 2, which, when present, runs in place of
 * the whole body.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_mainpage_tab_recommend] 的路由注册初始化类。
 */
public final class MainPageTabRecommendRouteInit {

    /**
     * 注册 L5_mainpage_tab_recommend 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(24893, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        // Two slash paths come first, then three keys made only of digits (715, 718 and 90033),
        // which are passed as strings just like the paths.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/sub/history/list", "L5_mainpage_tab_recommend");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/topic/hot/history/rank/list", "L5_mainpage_tab_recommend");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("715", "L5_mainpage_tab_recommend");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("718", "L5_mainpage_tab_recommend");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("90033", "L5_mainpage_tab_recommend");
        // RecommendGuideApi is the only service class this module registers.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.mainpage.tab.recommend.RecommendGuideApi.class, "L5_mainpage_tab_recommend");
    }
}
