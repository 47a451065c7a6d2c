/*
 * Registers the article, audio, web music, push and visitor-mode detail screens with the shared
 * router, and gives the audio and normal detail paths numeric aliases. A patch redirector, when
 * present, handles the call and skips every registration.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class NewsDetailRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8439, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/audio/detail", "com.tencent.news.ui.AudioDetailActivity", 1, null);
        // Audio detail carries two aliases, 706 and 7061, and both name the same target path.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("706"), "/audio/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("7061"), "/audio/detail");
        DefaultRouterComponent.getInstance().register("/newsdetail/normal", "com.tencent.news.ui.NewsDetailActivity", 1, null);
        // The normal article detail path is also reachable through the alias string 0.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("0"), "/newsdetail/normal");
        DefaultRouterComponent.getInstance().register("/newsdetail/web/music/detail", "com.tencent.news.webview.WebMusicActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/push/detail", "com.tencent.news.ui.PushDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/visitor_mode/detail", "com.tencent.news.ui.visitmode.VisitModeNewsDetailActivity", 1, null);
        // /visitor_mode/detail is registered a second time with a fragment class and third
        // argument 2, after the activity registration with 1. Both entries use the identical path
        // string.
        DefaultRouterComponent.getInstance().register("/visitor_mode/detail", "com.tencent.news.ui.visitmode.VisitModeNewsDetailFragment", 2, null);
    }
}
