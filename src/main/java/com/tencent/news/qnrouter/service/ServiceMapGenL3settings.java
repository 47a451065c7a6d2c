/*
 * Puts four settings interfaces into ServiceMap, each under "_default_impl_" with the flag true.
 * Init therefore adds all four, or none of them when id 28518, slot 2 yields a redirector. The
 * constructor consults slot 1 of that id.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.serivces.ListModeApi;
import com.tencent.news.serivces.RefreshApi;
import com.tencent.news.services.SettingServiceImpl;
import com.tencent.news.services.CacheClearServiceImpl;
import com.tencent.news.settings.ThemeSettingsApi;
import com.tencent.news.settings.textsize.TextSizeApi;
import com.tencent.news.textsize.TextSizeSettingService;
import com.tencent.news.utilshelper.ThemeSettingChangeListener;

public final class ServiceMapGenL3settings {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28518, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Each call names its interface twice, once as the key type and once as the first APIMeta
        // argument, so swapping an interface means editing both places on the same line. The four
        // calls do not depend on one another.
        ServiceMap.autoRegister(ListModeApi.class, "_default_impl_", new APIMeta(ListModeApi.class, SettingServiceImpl.class, true));
        ServiceMap.autoRegister(RefreshApi.class, "_default_impl_", new APIMeta(RefreshApi.class, CacheClearServiceImpl.class, true));
        ServiceMap.autoRegister(ThemeSettingsApi.class, "_default_impl_", new APIMeta(ThemeSettingsApi.class, ThemeSettingChangeListener.class, true));
        ServiceMap.autoRegister(TextSizeApi.class, "_default_impl_", new APIMeta(TextSizeApi.class, TextSizeSettingService.class, true));
    }

    public ServiceMapGenL3settings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28518, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
