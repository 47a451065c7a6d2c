/*
 * Registers the 24-hour hot news fragment and list activity with the shared router and attaches
 * many aliases to them. The fragment path is also passed to the shell router with the same class
 * name. Both paths get a Read24HoursRouteAlias plus string aliases. A patch redirector, when
 * present, runs instead and nothing is registered.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hot.page.Read24HoursRouteAlias;
import com.tencent.news.qnrouter.ShellRouter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class Read24HoursRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(9447, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/newslist/24hours/detail", "com.tencent.news.hot.page.Read24HoursNewRootFragment", 2, null);
        // The shell router receives the same path and class name as the register call above, so
        // changing either string means changing both calls.
        ShellRouter.INSTANCE.openShell("/newslist/24hours/detail", "com.tencent.news.hot.page.Read24HoursNewRootFragment");
        // A fresh Read24HoursRouteAlias object is built for each of the two paths rather than one
        // being shared.
        DefaultRouterComponent.getInstance().addAlias(new Read24HoursRouteAlias(), "/newslist/24hours/detail");
        // Alias 525 is attached here and again to the list path below, so that key is registered
        // against two different targets.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("525"), "/newslist/24hours/detail");
        DefaultRouterComponent.getInstance().register("/newslist/24hours/list", "com.tencent.news.ui.read24hours.Read24HoursActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new Read24HoursRouteAlias(), "/newslist/24hours/list");
        // The list path gets ten string aliases in addition to its Read24HoursRouteAlias.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("528"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("525"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("531"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("539"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("524"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("532"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("562"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("536"), "/newslist/24hours/list");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90034"), "/newslist/24hours/list");
        // _ext_10 is the only non-numeric string alias on the list path.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("_ext_10"), "/newslist/24hours/list");
    }
}
