/*
 * Registers three page routes and four service classes for the L4_publish module under that module
 * string. It first checks for a patch redirector keyed by 28468 and 2, which, when non-null, is
 * invoked in place of the whole body.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L4_publish] 的路由注册初始化类。
 */
public final class PublishRouteInit {

    /**
     * 注册 L4_publish 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(28468, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        // The three routes sit under different prefixes (/creation, /minibar and /topic), so they
        // share no common path root.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/creation/activity/rule", "L4_publish");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/minibar/pub_weibo_tip", "L4_publish");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/topic/pubweibo/video", "L4_publish");
        // Three service classes come from publish.api and one from publish.creation.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.publish.api.PublishNavigator.class, "L4_publish");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.publish.api.PublishHelper.class, "L4_publish");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.publish.api.PublishViewFactory.class, "L4_publish");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.publish.creation.CreationService.class, "L4_publish");
    }
}
