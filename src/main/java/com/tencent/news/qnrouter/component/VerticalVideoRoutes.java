/*
 * Registers /video/vertical/detail in the DefaultRouterComponent singleton with third argument 1
 * and attaches three aliases to it: a VideoDetailRouteProvider instance and DefaultAliasWrapper
 * objects from "118" and "_ext_5". A returned redirector replaces all four calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.shortvideo.VideoDetailRouteProvider;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class VerticalVideoRoutes {
    public static final void registerVerticalVideoRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3159, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/video/vertical/detail", "com.tencent.news.kkvideo.shortvideo.VerticalVideoVideoActivity", 1, null);
        // The provider alias takes no string, unlike the two wrappers after it, and all three
        // aliases name the path by the same text.
        DefaultRouterComponent.getInstance().addAlias(new VideoDetailRouteProvider(), "/video/vertical/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("118"), "/video/vertical/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("_ext_5"), "/video/vertical/detail");
    }
}
