/*
 * Registers eleven route keys and the PluginRuntimeApi service class for the L3_plugin_bridge
 * module. A patch redirector keyed by 32340 and 2 is looked up first; if present, it is invoked
 * and the method returns before any registration. Otherwise one slash path, /plugin/schema, is
 * registered on the router singleton, followed by ten underscore-style names and then the single
 * service class.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L3_plugin_bridge] 的路由注册初始化类。
 */
public final class PluginBridgeRouteInit {

    /**
     * 注册 L3_plugin_bridge 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(32340, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("/plugin/schema", "L3_plugin_bridge");
        // These keys are bare names with no leading slash, registered through the same register
        // call as slash paths. open_out_link here is a different string from open_out_link_js,
        // which the L3_js_bridge module registers.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("auto_dispatch_detail", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("back_main_activity", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("comment_replay_full_page", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("location_map", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("news_detail", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("open_out_link", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("photo_page", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("topic_select", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("video_detail", "L3_plugin_bridge");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance()
                .register("web_detail", "L3_plugin_bridge");
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.plugin.api.PluginRuntimeApi.class, "L3_plugin_bridge");
    }
}
