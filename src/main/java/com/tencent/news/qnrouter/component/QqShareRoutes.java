/*
 * Registers the /share/qq and /share/qzone paths, each mapped to its share activity class with
 * third argument 1. When a patch redirector exists, it handles the call and neither path is
 * registered here.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class QqShareRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23183, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/share/qq", "com.tencent.news.share.activity.MobileQQActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/share/qzone", "com.tencent.news.share.activity.QzoneShareActivity", 1, null);
    }
}
