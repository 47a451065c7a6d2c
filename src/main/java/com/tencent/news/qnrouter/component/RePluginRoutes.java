/*
 * Registers ten resolver classes with the shared router, all with third argument 3. Only
 * /plugin/schema is a slash path. The other nine keys are bare words such as news_detail and
 * web_detail, so callers must use those exact strings. When a patch redirector is found, the
 * method returns before registering any of them.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class RePluginRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25113, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // This is the only key in this method that starts with a slash.
        DefaultRouterComponent.getInstance().register("/plugin/schema", "com.tencent.news.replugin.route.PluginSchemaResolver", 3, null);
        DefaultRouterComponent.getInstance().register("auto_dispatch_detail", "com.tencent.news.replugin.route.ClassDispatchResolver", 3, null);
        DefaultRouterComponent.getInstance().register("back_main_activity", "com.tencent.news.replugin.route.MainTabResolver", 3, null);
        DefaultRouterComponent.getInstance().register("location_map", "com.tencent.news.replugin.route.TencentMapResolver", 3, null);
        DefaultRouterComponent.getInstance().register("news_detail", "com.tencent.news.replugin.route.SchemaNewsDetailResolver", 3, null);
        // open_out_link is a different key from open_out_link_js, which OpenLinkJsRoutes maps to
        // its own resolver.
        DefaultRouterComponent.getInstance().register("open_out_link", "com.tencent.news.replugin.route.OpenOutLinkResolver", 3, null);
        DefaultRouterComponent.getInstance().register("photo_page", "com.tencent.news.replugin.route.PhotoGroupResolver", 3, null);
        DefaultRouterComponent.getInstance().register("topic_select", "com.tencent.news.replugin.route.TopicSelectResolver", 3, null);
        DefaultRouterComponent.getInstance().register("video_detail", "com.tencent.news.replugin.route.VideoDetailResolver", 3, null);
        DefaultRouterComponent.getInstance().register("web_detail", "com.tencent.news.replugin.route.OpenUrlResolver", 3, null);
    }
}
