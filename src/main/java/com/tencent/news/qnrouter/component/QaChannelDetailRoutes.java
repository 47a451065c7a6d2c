/*
 * Registers /hot/qa/channel/detail twice in the DefaultRouterComponent singleton, first with third
 * argument 1 and then with 2 and a different class. After each registration it attaches aliases
 * from "90088" and "90089". A returned redirector replaces the whole sequence.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class QaChannelDetailRoutes {
    public static final void registerQaChannelDetailRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10210, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/hot/qa/channel/detail", "com.tencent.news.qa.channel.view.page.QaChannelDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90088"), "/hot/qa/channel/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90089"), "/hot/qa/channel/detail");
        // This is the second registration of the same path. The next two lines repeat the alias
        // pair, so each alias-path pair reaches addAlias twice, once per registration.
        DefaultRouterComponent.getInstance().register("/hot/qa/channel/detail", "com.tencent.news.qa.channel.view.page.QaChannelDetailFragment", 2, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90088"), "/hot/qa/channel/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90089"), "/hot/qa/channel/detail");
    }
}
