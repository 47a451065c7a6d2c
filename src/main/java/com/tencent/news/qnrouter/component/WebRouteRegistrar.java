/*
 * Registers web detail paths and the bare strings content, file, http and https with
 * DefaultRouterComponent, all as activities with type 1, and attaches alias keys to each, unless a
 * patch redirector takes the call. The four scheme strings and /newsdetail/web/item/detail map to
 * the same CustomWebBrowserForItemActivity and get the same six keys, so editing one group alone
 * makes them diverge. Both video-auth paths share key "230" plus a TencentVideoWebAliasWrapper
 * each.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;
import com.tencent.news.webview.TencentVideoWebAliasWrapper;

public final class WebRouteRegistrar {
    public static final void registerWebRoutes() {
        // A non-null redirector takes the call and nothing below runs.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(9773, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Keys "6", "16", "86" and "87" belong to this path alone.
        DefaultRouterComponent.getInstance().register("/newsdetail/web/detail", "com.tencent.news.webview.WebDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("6"), "/newsdetail/web/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("16"), "/newsdetail/web/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("86"), "/newsdetail/web/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("87"), "/newsdetail/web/detail");
        // First of five registrations of CustomWebBrowserForItemActivity; each is followed by keys
        // "17", "5", "10", "11", "13" and "15" in that order.
        DefaultRouterComponent.getInstance().register("/newsdetail/web/item/detail", "com.tencent.news.webview.CustomWebBrowserForItemActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("17"), "/newsdetail/web/item/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("5"), "/newsdetail/web/item/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("10"), "/newsdetail/web/item/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("11"), "/newsdetail/web/item/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("13"), "/newsdetail/web/item/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("15"), "/newsdetail/web/item/detail");
        // The half-screen and full video-auth activities each get a fresh
        // TencentVideoWebAliasWrapper and key "230"; which path a shared key resolves to is
        // decided inside DefaultRouterComponent.
        DefaultRouterComponent.getInstance().register("/newsdetail/web/video/auth/half", "com.tencent.news.webview.HalfTencentVideoWebActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new TencentVideoWebAliasWrapper(), "/newsdetail/web/video/auth/half");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("230"), "/newsdetail/web/video/auth/half");
        DefaultRouterComponent.getInstance().register("/newsdetail/web/video/auth", "com.tencent.news.webview.TencentVideoWebActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new TencentVideoWebAliasWrapper(), "/newsdetail/web/video/auth");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("230"), "/newsdetail/web/video/auth");
        // Unlike the other entries these paths have no leading slash; they are the bare strings
        // "content", "file", "http" and "https".
        DefaultRouterComponent.getInstance().register("content", "com.tencent.news.webview.CustomWebBrowserForItemActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("17"), "content");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("5"), "content");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("10"), "content");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("11"), "content");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("13"), "content");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("15"), "content");
        // "file" gets the same activity and six keys as "content".
        DefaultRouterComponent.getInstance().register("file", "com.tencent.news.webview.CustomWebBrowserForItemActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("17"), "file");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("5"), "file");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("10"), "file");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("11"), "file");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("13"), "file");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("15"), "file");
        DefaultRouterComponent.getInstance().register("http", "com.tencent.news.webview.CustomWebBrowserForItemActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("17"), "http");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("5"), "http");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("10"), "http");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("11"), "http");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("13"), "http");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("15"), "http");
        // Last of the four scheme strings; each of them carries the identical six-key group.
        DefaultRouterComponent.getInstance().register("https", "com.tencent.news.webview.CustomWebBrowserForItemActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("17"), "https");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("5"), "https");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("10"), "https");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("11"), "https");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("13"), "https");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("15"), "https");
    }
}
