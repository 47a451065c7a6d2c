/*
 * Registers the subscription history fragment path with the shared router, passes the same path
 * and class name to the shell router, then adds alias 718 for it. A patch redirector skips all
 * three steps.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.ShellRouter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class SubHistoryRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5850, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/sub/history/list", "com.tencent.news.topic.recommend.ui.fragment.subhistory.SubHistoryFragment", 2, null);
        // This call repeats the path and class name of the register call above, so the two calls
        // must be kept in step.
        ShellRouter.INSTANCE.openShell("/sub/history/list", "com.tencent.news.topic.recommend.ui.fragment.subhistory.SubHistoryFragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("718"), "/sub/history/list");
    }
}
