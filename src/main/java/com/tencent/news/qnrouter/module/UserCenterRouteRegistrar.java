/*
 * Links one user-center route and four service interfaces to the module name L5_usercenter. This
 * happens in a single static call unless a redirector takes it over.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class UserCenterRouteRegistrar {

    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28773, (short) 2);
        // A non-null redirector handles the call, and the route and services below are left
        // unregistered.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/user/my/blacklist", "L5_usercenter");
        // The three service interfaces and UCPageDataSource all get L5_usercenter, the same name
        // as the blacklist route above.
        ServiceMap.autoRegisterModule(com.tencent.news.service.ViewVisibilityHandler.class, "L5_usercenter");
        ServiceMap.autoRegisterModule(com.tencent.news.service.Refreshable.class, "L5_usercenter");
        ServiceMap.autoRegisterModule(com.tencent.news.service.Dismissable.class, "L5_usercenter");
        ServiceMap.autoRegisterModule(com.tencent.news.ui.my.topcontainer.UCPageDataSource.class, "L5_usercenter");
    }
}
