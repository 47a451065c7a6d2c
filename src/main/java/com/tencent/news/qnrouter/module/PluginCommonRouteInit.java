/*
 * Registers only the PluginDownloadApi service class for the L4_plugin_common module, with no page
 * routes. If a patch redirector keyed by 29516 and 2 is returned, that redirector runs and nothing
 * here is registered.
 */
package com.tencent.news.qnrouter.module;

/**
 * 模块 [L4_plugin_common] 的路由注册初始化类。
 */
public final class PluginCommonRouteInit {

    /**
     * 注册 L4_plugin_common 模块的所有页面路由与服务。
     */
    public static final void registerRoutes() {
        // 存在热修复补丁时交由补丁执行
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector $redirector_ = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(29516, (short) 2);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.service.ServiceMap.autoRegisterModule(
                com.tencent.news.plugincommon.plugin_common.api.PluginDownloadApi.class, "L4_plugin_common");
    }
}
