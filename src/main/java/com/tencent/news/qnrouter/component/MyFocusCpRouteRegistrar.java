/*
 * Registers the focus-cp fragment page, opens a ShellRouter shell for it and adds alias key
 * "90053", in that order, unless a patch redirector takes the call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.ShellRouter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class MyFocusCpRouteRegistrar {
    public static final void registerMyFocusCpRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10038, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Same shape as the chupin registration but with no data loader: type 2 and a null fourth
        // argument.
        DefaultRouterComponent.getInstance().register("/page/myfocuscp", "com.tencent.news.focus.myfocuscp.page.MyFocusCpRootComponentFragment", 2, null);
        ShellRouter.INSTANCE.openShell("/page/myfocuscp", "com.tencent.news.focus.myfocuscp.page.MyFocusCpRootComponentFragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90053"), "/page/myfocuscp");
    }
}
