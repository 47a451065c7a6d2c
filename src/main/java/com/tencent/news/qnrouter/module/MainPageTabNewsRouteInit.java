/*
 * Registers one route, /recommend/player, and ten service interface classes for the
 * L5_mainpage_tab_news module. The single static method looks up a patch redirector keyed by 28759
 * and 2 first. A non-null result is invoked and the method returns, so this body registers neither
 * the route nor any service. Otherwise the route goes to the router singleton and the classes go
 * to the service map in the listed order.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_mainpage_tab_news] 的路由注册初始化类。
 */
public final class MainPageTabNewsRouteInit {

    /**
     * 注册 L5_mainpage_tab_news 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(28759, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/recommend/player", "L5_mainpage_tab_news");
        // The service classes come from several packages (channel, mainpage.tab.news, tab.news and
        // ui.view), yet all are filed under the one module string L5_mainpage_tab_news.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.channel.ChannelRefreshListener.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.channel.ChannelEventListener.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.channel.ChannelNameResolver.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.mainpage.tab.news.api.NewsChannelCallback.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.mainpage.tab.news.api.NewsTopSortProvider.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.mainpage.tab.news.api.NewsSelectionCallback.class, "L5_mainpage_tab_news");
        // Adding a service here needs only another autoRegisterModule call carrying the same
        // module string.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.tab.news.NewsTabProvider.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.ui.view.channelsubscription.SubscribeApi.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.ui.view.channelsubscription.TipDialogApi.class, "L5_mainpage_tab_news");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.ui.view.skin.SkinHigherApi.class, "L5_mainpage_tab_news");
    }
}
