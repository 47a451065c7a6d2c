/*
 * Registers the detail-page routes and eight service interface classes of the L5_news_detail5
 * module, all under that module string. The static method first looks up a patch redirector keyed
 * by 23521 and 2. When one is returned, it is invoked and the method exits, so this body registers
 * no route or service. Otherwise six slash paths and three digit-only keys (0, 706 and 7061) are
 * registered on the router singleton, followed by the service classes.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_news_detail5] 的路由注册初始化类。
 */
public final class NewsDetailRouteInit {

    /**
     * 注册 L5_news_detail5 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(23521, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/audio/detail", "L5_news_detail5");
        // This debug path is registered alongside the rest with no condition around it, so it is
        // present whenever the method runs its body.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/debug/news_detail/new_render/test", "L5_news_detail5");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/newsdetail/normal", "L5_news_detail5");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/newsdetail/web/music/detail", "L5_news_detail5");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/push/detail", "L5_news_detail5");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/visitor_mode/detail", "L5_news_detail5");
        // The key "0" is a one-character string. 706 and 7061 are distinct strings, the shorter
        // being a prefix of the longer.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("0", "L5_news_detail5");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("706", "L5_news_detail5");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("7061", "L5_news_detail5");
        // CommentShareViewFactory comes from the commentlist package but is filed under
        // L5_news_detail5 in this call.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.commentlist.CommentShareViewFactory.class, "L5_news_detail5");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.detail.interfaces.DetailActionApi.class, "L5_news_detail5");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.detail.interfaces.DetailAdApi.class, "L5_news_detail5");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.detail.interfaces.DetailWebApi.class, "L5_news_detail5");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.detail.interfaces.DetailDialogApi.class, "L5_news_detail5");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.module.webdetails.landingpage.BackDecider.class, "L5_news_detail5");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.module.webdetails.webpage.datamanager.PreloadService.class, "L5_news_detail5");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.subpage.SubPageFactory.class, "L5_news_detail5");
    }
}
