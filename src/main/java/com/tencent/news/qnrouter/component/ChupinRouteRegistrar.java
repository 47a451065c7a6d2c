/*
 * Registers the chupin fragment with a ChupinDataLoader, opens a ShellRouter shell for the same
 * path and class, then adds alias key "611". A patch redirector, when present, takes the call
 * instead.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chupin.loader.ChupinDataLoader;
import com.tencent.news.qnrouter.ShellRouter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class ChupinRouteRegistrar {
    public static final void registerChupinRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3351, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // The five-argument register form, the only one here passing a data loader; type 2 as for
        // the other fragment classes.
        DefaultRouterComponent.getInstance().register("/page/chupin", "com.tencent.news.chupin.page.ChupinRootComponentFragment", 2, null, new ChupinDataLoader());
        // Uses the same path and class as the register call above.
        ShellRouter.INSTANCE.openShell("/page/chupin", "com.tencent.news.chupin.page.ChupinRootComponentFragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("611"), "/page/chupin");
    }
}
