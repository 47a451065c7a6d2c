/*
 * Registers two /submenu route paths and five service interface classes under "L5_submenu". All of
 * it is skipped when PatchRedirectCenter returns a redirector for this class.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.base.RouteRegistry;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class SubmenuRegistrar {

    private static final String MODULE_ID = "L5_submenu";

    public static final void register() {
        // The redirect check comes before any registry call, so a redirected run leaves both
        // registries without this module's entries.
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30010, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        RouteRegistry.getInstance().registerModule("/submenu/city/list", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/submenu/settings", MODULE_ID);

        // <service>
        ServiceMap.autoRegisterModule(com.tencent.news.SessionProvider.class, MODULE_ID);
        // These services span several packages, including a class at the top-level
        // com.tencent.news package. They are grouped by the shared MODULE_ID, not by package.
        ServiceMap.autoRegisterModule(com.tencent.news.menusetting.api.MenuSettingApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.qnchannel.ChannelApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.weather.api.WeatherReportApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.weather.api.WeatherFetchApi.class, MODULE_ID);
        // </service>
    }
}
