/*
 * Registers /share/sina to a share resolver class with third argument 3, unless a patch redirector
 * is found and handles the call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SinaShareRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28856, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("/share/sina", "com.tencent.news.share.entry.plugin.SinaShareRouteResolver", 3, null);
        }
    }
}
