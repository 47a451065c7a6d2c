/*
 * Registers two search paths in the DefaultRouterComponent singleton, both with third argument 3
 * rather than 1 or 2, and attaches numeric-string aliases. "205" and "543" go to /search/detail,
 * and "90019" goes to /search/hot/list. A returned redirector replaces all five calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class SearchRoutes {
    public static final void registerSearchRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7277, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/search/detail", "com.tencent.news.ui.search.resultpage.SearchRouter", 3, null);
        // Both aliases here name /search/detail, and each is added after that path's register
        // call.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("205"), "/search/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("543"), "/search/detail");
        DefaultRouterComponent.getInstance().register("/search/hot/list", "com.tencent.news.ui.search.hotlist.SearchHotRouter", 3, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90019"), "/search/hot/list");
    }
}
