/*
 * Registers the L4_comment_list module's page routes and service interface classes with the router
 * singleton and the service map, all under that one module string. A single static method does the
 * work. It first asks the patch redirect center for a redirector keyed by 25095 and 2. Only when
 * none is returned does it run the five route registrations and then the five service
 * registrations, in order.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L4_comment_list] 的路由注册初始化类。
 */
public final class CommentListRouteInit {

    /**
     * 注册 L4_comment_list 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(25095, (short) 2);
        // A non-null redirector replaces the whole body: the method forwards the same short 2 it
        // looked up with and returns before any route or service is registered.
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        // Each route call fetches the singleton afresh and passes the identical module string. The
        // keys here mix slash paths with one key made only of digits, 304.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/comment/debug", "L4_comment_list");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/comment/dialog", "L4_comment_list");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/comment/reply/float/list", "L4_comment_list");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/comment/reply/list", "L4_comment_list");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("304", "L4_comment_list");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.CommentModuleK.class, "L4_comment_list");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.PermissionChecker2.class, "L4_comment_list");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.boss.BossItemReporter.class, "L4_comment_list");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.comment.list.api.CommentListApi.class, "L4_comment_list");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.module.comment.viewpool.PagePoolProvider.class, "L4_comment_list");
    }
}
