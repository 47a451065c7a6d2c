/*
 * Registers the L5_msg module's page routes and three service interface classes under the single
 * module string L5_msg. The one static method asks the patch redirect center for a redirector
 * keyed by 29017 and 2; a non-null one is invoked and the method returns with nothing registered.
 * Otherwise a series of register calls goes to the router singleton, covering slash paths under
 * /native, /page and /user plus several digit-only keys. The three classes then go to the service
 * map.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L5_msg] 的路由注册初始化类。
 */
public final class MsgRouteInit {

    /**
     * 注册 L5_msg 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(29017, (short) 2);
        // Because the return sits inside this branch, the redirector path bypasses every route and
        // service call below.
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        // Both /native/user/my/... and /user/my/... forms are registered for the notify and
        // send_msg pages, so each string form is registered separately under this module.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/native/user/my/msg/notify", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/native/user/my/send_msg", "L5_msg");
        // The aigc chat page has two keys, one for the page and one ending in /fragment, and both
        // are filed under L5_msg.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/page/aigc/chat", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/page/aigc/chat/fragment", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/page/aigc/settings", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/my/mentioned", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/my/msg/fans", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/my/msg/list", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/my/msg/notify", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/my/msg/pushed/list", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/my/msg/thumb_up", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/user/my/send_msg", "L5_msg");
        // From here on the keys are made only of digits and are passed as strings, the same way as
        // the paths.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("513", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("514", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("6000", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("90041", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("90042", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("90046", "L5_msg");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("90046", "L5_msg");
        // The three service classes sit in the msg.api package and its ui subpackage.
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.msg.api.MsgRouteLauncher.class, "L5_msg");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.msg.api.MsgSwitchApi.class, "L5_msg");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.msg.api.ui.MsgUiApi.class, "L5_msg");
    }
}
