/*
 * Registers /hot/qa/ip/detail twice in the DefaultRouterComponent singleton, with third argument 1
 * and then 2 and with different class names. Each registration is followed by the alias from
 * "90090", and a returned redirector replaces all four calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class QaIpDetailRoutes {
    public static final void registerQaIpDetailRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12789, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/hot/qa/ip/detail", "com.tencent.news.qa.ip.view.QaIpDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90090"), "/hot/qa/ip/detail");
        // This registers the same path again; the alias on the next line uses the same string,
        // added again after this registration.
        DefaultRouterComponent.getInstance().register("/hot/qa/ip/detail", "com.tencent.news.qa.ip.view.QaIpFragment", 2, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90090"), "/hot/qa/ip/detail");
    }
}
