/*
 * Registers the plugin loading fragment and the share and shell activities with the shared router,
 * unless a patch redirector takes the call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PluginShellRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14895, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/plugin_loading", "com.tencent.news.router.loading.PluginLoadingFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/share/wx", "com.tencent.news.wxapi.WXEntryActivity", 1, null);
        // ShellContainerRoutes also registers /shell, with a fragment class and third argument 2.
        // This one uses an activity and 1.
        DefaultRouterComponent.getInstance().register("/shell", "com.tencent.news.basebiz.ShellActivity", 1, null);
    }
}
