/*
 * Registers one route key and five service classes under the module name "L2_share" in a single
 * static method. A non-null hot-patch redirector for this module receives the call, and the method
 * returns before any registration.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.share.ShareDialogFactory;
import com.tencent.news.share.ShareDialogProvider;
import com.tencent.news.share.ShareItemCallback;
import com.tencent.news.share.ShareServiceK;
import com.tencent.news.share.utils.ShareHandlerService;

/**
 * Registers the routes and services of module L2_share,
 * unless a hot patch redirects the call.
 */
public final class ShareRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35270, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // This is the only route this module adds; the "/share/wx" key is registered by
        // MainRouteModule instead.
        DefaultRouterComponent.getInstance().registerRoute("/share/sina", "L2_share");
        // Services follow the route, each under the same module name.
        ServiceMap.autoRegisterModule(ShareItemCallback.class, "L2_share");
        ServiceMap.autoRegisterModule(ShareServiceK.class, "L2_share");
        ServiceMap.autoRegisterModule(ShareDialogFactory.class, "L2_share");
        ServiceMap.autoRegisterModule(ShareDialogProvider.class, "L2_share");
        ServiceMap.autoRegisterModule(ShareHandlerService.class, "L2_share");
    }
}
