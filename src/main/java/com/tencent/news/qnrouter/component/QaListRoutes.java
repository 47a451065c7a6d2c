/*
 * Registers three Q&A list paths in the DefaultRouterComponent singleton, each twice: first with
 * third argument 1, then with 2 and a different class. After the first registration each path gets
 * the aliases QaRouteProvider232 and QaRouteProvider233. After the second it gets
 * DefaultAliasWrapper aliases from "232" and "233", so every path ends up with four alias calls. A
 * returned redirector replaces all of it.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qa.view.page.QaRouteProvider232;
import com.tencent.news.qa.view.page.QaRouteProvider233;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class QaListRoutes {
    public static final void registerQaListRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8127, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning skips all six registrations and all twelve alias calls.
            return;
        }
        DefaultRouterComponent.getInstance().register("/hot/qa/list", "com.tencent.news.qa.view.page.QaActivity", 1, null);
        // Provider objects, which take no string argument, are attached here; the string-built
        // wrapper aliases come after the second registration.
        DefaultRouterComponent.getInstance().addAlias(new QaRouteProvider232(), "/hot/qa/list");
        DefaultRouterComponent.getInstance().addAlias(new QaRouteProvider233(), "/hot/qa/list");
        DefaultRouterComponent.getInstance().register("/hot/qa/list", "com.tencent.news.qa.view.page.QaFragment", 2, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("232"), "/hot/qa/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("233"), "/hot/qa/list");
        DefaultRouterComponent.getInstance().register("/hot/qa/pre/list", "com.tencent.news.qa.view.page.QaListActivity", 1, null);
        // For this path and for /hot/qa/uncheck/list the provider order is 233 then 232, the
        // reverse of /hot/qa/list; the wrapper order stays 232 then 233.
        DefaultRouterComponent.getInstance().addAlias(new QaRouteProvider233(), "/hot/qa/pre/list");
        DefaultRouterComponent.getInstance().addAlias(new QaRouteProvider232(), "/hot/qa/pre/list");
        DefaultRouterComponent.getInstance().register("/hot/qa/pre/list", "com.tencent.news.qa.view.page.QaListFragment", 2, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("232"), "/hot/qa/pre/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("233"), "/hot/qa/pre/list");
        DefaultRouterComponent.getInstance().register("/hot/qa/uncheck/list", "com.tencent.news.qa.view.page.QaUnCheckActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new QaRouteProvider233(), "/hot/qa/uncheck/list");
        DefaultRouterComponent.getInstance().addAlias(new QaRouteProvider232(), "/hot/qa/uncheck/list");
        DefaultRouterComponent.getInstance().register("/hot/qa/uncheck/list", "com.tencent.news.qa.view.page.QaUnCheckFragment", 2, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("232"), "/hot/qa/uncheck/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("233"), "/hot/qa/uncheck/list");
    }
}
