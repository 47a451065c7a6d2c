/*
 * Registers five routing paths in the DefaultRouterComponent singleton, and two of them become
 * targets for numeric-string aliases. "700" and "225" lead to /news/internal/jump/activity, while
 * "206" and "353" lead to /news/plugin/jump/activity. /loading is the only path here with third
 * argument 2; the rest use 1. A returned redirector replaces the whole set.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class InternalJumpRoutes {
    public static final void registerInternalJumpRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19664, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/empty", "com.tencent.news.redirect.EmptyActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/loading", "com.tencent.news.redirect.processor.loading.LoadingFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/news/internal/jump/activity", "com.tencent.news.ui.NewsInternalJumpActivity", 1, null);
        // Each alias is added just after its path is registered and names that path by its text,
        // so two aliases can share one path.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("700"), "/news/internal/jump/activity");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("225"), "/news/internal/jump/activity");
        DefaultRouterComponent.getInstance().register("/news/plugin/jump/activity", "com.tencent.news.managers.jump.NewsPluginJumpActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("206"), "/news/plugin/jump/activity");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("353"), "/news/plugin/jump/activity");
        DefaultRouterComponent.getInstance().register("/redirect", "com.tencent.news.ui.NewsJumpActivity", 1, null);
    }
}
