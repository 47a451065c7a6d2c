/*
 * Registers two service classes, VideoTabLiveApi and VideoListProvider, for the
 * L5_mainpage_tab_video module and no page routes. A patch redirector keyed by 29006 and 2, when
 * returned, runs instead and the method returns first.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_mainpage_tab_video] 的路由注册初始化类。
 */
public final class MainPageTabVideoRouteInit {

    /**
     * 注册 L5_mainpage_tab_video 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(29006, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        // No router call precedes these service registrations, so this module contributes no route
        // keys.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.mainpage.tab.video.VideoTabLiveApi.class, "L5_mainpage_tab_video");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.mainpage.tab.video.VideoListProvider.class, "L5_mainpage_tab_video");
    }
}
