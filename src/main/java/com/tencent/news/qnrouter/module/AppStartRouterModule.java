/*
 * Makes AppStartService reachable through ServiceMap under the module name "L5_app_start". It
 * registers no routes, and does nothing itself when a patch redirector is present.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class AppStartRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21538, (short) 2);
        // Redirect and return skip the single registration entirely.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegisterModule(com.tencent.news.appstart.AppStartService.class, "L5_app_start");
    }
}
