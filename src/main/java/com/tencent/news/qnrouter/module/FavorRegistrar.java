/*
 * Records three route paths under /user/my and six service interface classes under the module
 * identifier "L5_biz_favor". register() is the only entry point. It returns early when
 * PatchRedirectCenter supplies a redirector, and otherwise writes the routes to the RouteRegistry
 * singleton before passing the services to ServiceMap.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.base.RouteRegistry;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class FavorRegistrar {
    private static final String MODULE_ID = "L5_biz_favor";

    public static final void register() {
        // A non-null redirector handles the call in place of this body, and neither registry is
        // touched.
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28994, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        RouteRegistry.getInstance().registerModule("/user/my/favor/list", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/user/my/history/list", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/user/my/pushed/list", MODULE_ID);

        // <service>
        ServiceMap.autoRegisterModule(com.tencent.news.bottompop.BottomIndividualApi.class, MODULE_ID);
        // The six types come from four different packages but share one module entry, because each
        // call passes the same MODULE_ID.
        ServiceMap.autoRegisterModule(com.tencent.news.continueread.ContinueReadApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.history.api.HistoryViewLauncher.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.history.api.HistoryManager.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.medal.api.MedalApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.medal.api.MedalViewApi.class, MODULE_ID);
        // </service>
    }
}
