/*
 * Registers /shell to a container fragment class with third argument 2, the same path that
 * PluginShellRoutes maps to an activity with 1. A patch redirector can take the call instead.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ShellContainerRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24524, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("/shell", "com.tencent.news.basebiz.ShellContainerFragment", 2, null);
        }
    }
}
