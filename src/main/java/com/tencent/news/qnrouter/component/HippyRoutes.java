/*
 * Registers two page paths and two resolver paths with the shared router, then attaches string
 * aliases: render_2 to the detail path, and both 548 and render_1 to /hippy/page. The patch
 * redirector check at the top can take over the whole call, in which case nothing is registered.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class HippyRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3882, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/hippy/detail", "com.tencent.news.hippy.ui.detail.HippyDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("render_2"), "/hippy/detail");
        DefaultRouterComponent.getInstance().register("/hippy/page", "com.tencent.news.hippy.ui.HippyActivity", 1, null);
        // /hippy/page gets two aliases, 548 and render_1, each added by its own addAlias call that
        // names the same target path.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("548"), "/hippy/page");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("render_1"), "/hippy/page");
        // The two /user/my paths map to resolver classes and use third argument 3, unlike the
        // pages above, which use 1.
        DefaultRouterComponent.getInstance().register("/user/my/focus/list", "com.tencent.news.hippy.entry.MyFocusResolver", 3, null);
        DefaultRouterComponent.getInstance().register("/user/my/medal/manage", "com.tencent.news.hippy.entry.MyMedalMangerPagerResolver", 3, null);
    }
}
