package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;

/**
 * Registers the routes of module L5_widget,
 * unless a hot patch redirects the call.
 */
public final class WidgetRouteModule {

    /**
     * With a redirector for id 13127 present, the single route below is not registered by this
     * call.
     */
    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13127, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The module's only registration: one route, no services.
        DefaultRouterComponent.getInstance().registerRoute("/widget/preview", "L5_widget");
    }
}
