/*
 * Registers the main API module's routes through MainRouteModule. When a patch redirector exists
 * for init, it runs instead and no routes are registered here. @Keep keeps the class through code
 * shrinking.
 */
package com.tencent.news.mainapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.MainRouteModule;

/**
 * 路由入口
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34835, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34835, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            MainRouteModule.registerRoutes();
        }
    }
}
