/*
 * Registers three user list paths in the DefaultRouterComponent singleton: the favor and history
 * lists with third argument 3 and the pushed list with 1. No aliases are added, and a returned
 * redirector replaces all three calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class UserListRoutes {
    public static final void registerUserListRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3630, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/user/my/favor/list", "com.tencent.news.ui.favorite.favor.FavorActivityRouteResolver", 3, null);
        DefaultRouterComponent.getInstance().register("/user/my/history/list", "com.tencent.news.ui.favorite.HistoryListActivityRouteResolver", 3, null);
        // This is the only one of the three paths registered with third argument 1.
        DefaultRouterComponent.getInstance().register("/user/my/pushed/list", "com.tencent.news.ui.MyPushedListActivity", 1, null);
    }
}
