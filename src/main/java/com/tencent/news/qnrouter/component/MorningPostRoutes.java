/*
 * Registers four page paths in the DefaultRouterComponent singleton, all with third argument 2. It
 * attaches a TagRouteAlias instance to /page/morningpost and a DefaultAliasWrapper from "357" to
 * /page/tag724select. The tag724select path is also passed, with the same class name, to
 * ShellRouter.INSTANCE.openShell. A returned redirector replaces every call.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.ShellRouter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;
import com.tencent.news.tag.aliaswrapper.TagRouteAlias;

public final class MorningPostRoutes {
    public static final void registerMorningPostRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(1383, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/page/morning_post_flod_hover_page", "com.tencent.news.biz.oppofold.MorningPostFoldHoverFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/page/morningpost", "com.tencent.news.biz.morningpost.page.MorningPostRootComponentFragment", 2, null);
        // TagRouteAlias is built with no argument, unlike DefaultAliasWrapper, which takes a
        // string.
        DefaultRouterComponent.getInstance().addAlias(new TagRouteAlias(), "/page/morningpost");
        DefaultRouterComponent.getInstance().register("/page/out_screen_fold_hover_page", "com.tencent.news.biz.oppofold.FolderOutScreenCompatFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/page/tag724select", "com.tencent.news.biz.tagselect.page.Tag724SelectRootFragment", 2, null);
        // This runs between the register and addAlias calls for the same path, and it repeats the
        // exact path and class name given to register.
        ShellRouter.INSTANCE.openShell("/page/tag724select", "com.tencent.news.biz.tagselect.page.Tag724SelectRootFragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("357"), "/page/tag724select");
    }
}
