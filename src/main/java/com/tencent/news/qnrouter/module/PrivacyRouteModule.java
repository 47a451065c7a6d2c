/*
 * Registers four service classes under the module name "L5_privacy" and no routes, despite the
 * method's name. The hot-patch check runs first and, when it finds a redirector, replaces the
 * whole registration.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;
import com.tencent.news.startup.api.ChannelIdProvider;
import com.tencent.news.startup.api.IdentityProvider;
import com.tencent.news.startup.api.PageParamsInjector;
import com.tencent.news.startup.privacy.PrivacyService;

/**
 * Registers the services of module L5_privacy,
 * unless a hot patch redirects the call.
 */
public final class PrivacyRouteModule {

    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36698, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The four calls share one module string, so renaming the module means changing each of
        // them.
        ServiceMap.autoRegisterModule(ChannelIdProvider.class, "L5_privacy");
        ServiceMap.autoRegisterModule(IdentityProvider.class, "L5_privacy");
        ServiceMap.autoRegisterModule(PageParamsInjector.class, "L5_privacy");
        ServiceMap.autoRegisterModule(PrivacyService.class, "L5_privacy");
    }
}
