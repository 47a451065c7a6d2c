/*
 * Registers the submenu module's channel, menu setting and weather services with ServiceMap. Seven
 * of them go under _default_impl_ with flag true. One PreloadableFeature, SubmenuService, goes
 * under the module key L5_submenu with flag false. The registration body runs only when
 * PatchRedirectCenter has no redirector for id 11769 at index 2; otherwise init delegates to the
 * redirector and returns.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBarLifecycle;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.guide.interestselect.data.InterestChannelCommand;
import com.tencent.news.menusetting.api.MenuSettingApi;
import com.tencent.news.qnchannel.ChannelRecManager;
import com.tencent.news.qnchannel.ChannelApi;
import com.tencent.news.qnchannel.CityChannelPresenter;
import com.tencent.news.submenu.navigation.SubmenuActionsImpl;
import com.tencent.news.submenu.SubmenuService;
import com.tencent.news.submenu.ChannelButtonApi;
import com.tencent.news.SessionProvider;
import com.tencent.news.ui.menusetting.MenuSettingTipsFactory;
import com.tencent.news.weather.api.WeatherReportApi;
import com.tencent.news.weather.utils.WeatherUploadService;
import com.tencent.news.weather.api.WeatherFetchApi;
import com.tencent.news.weather.WeatherServiceImpl;

public final class ServiceMapGenL5submenu {
    public ServiceMapGenL5submenu() {
        // The constructor's redirect check uses index 1 and carries on afterwards, though nothing
        // follows it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11769, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11769, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // The redirect is exclusive: none of the eight registrations below run once the
            // redirector has handled init.
            return;
        }
        // SessionProvider is imported from the root com.tencent.news package and is bound to
        // InterestChannelCommand from com.tencent.news.guide.interestselect.data.
        ServiceMap.autoRegister(SessionProvider.class, "_default_impl_", new APIMeta(SessionProvider.class, InterestChannelCommand.class, true));
        ServiceMap.autoRegister(ChannelBarLifecycle.class, "_default_impl_", new APIMeta(ChannelBarLifecycle.class, ChannelRecManager.class, true));
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_submenu", new APIMeta(PreloadableFeature.class, SubmenuService.class, false));
        ServiceMap.autoRegister(MenuSettingApi.class, "_default_impl_", new APIMeta(MenuSettingApi.class, MenuSettingTipsFactory.class, true));
        ServiceMap.autoRegister(ChannelApi.class, "_default_impl_", new APIMeta(ChannelApi.class, CityChannelPresenter.class, true));
        ServiceMap.autoRegister(ChannelButtonApi.class, "_default_impl_", new APIMeta(ChannelButtonApi.class, SubmenuActionsImpl.class, true));
        // WeatherReportApi and WeatherFetchApi are bound to two different classes,
        // WeatherUploadService and WeatherServiceImpl, rather than to one shared weather service.
        ServiceMap.autoRegister(WeatherReportApi.class, "_default_impl_", new APIMeta(WeatherReportApi.class, WeatherUploadService.class, true));
        ServiceMap.autoRegister(WeatherFetchApi.class, "_default_impl_", new APIMeta(WeatherFetchApi.class, WeatherServiceImpl.class, true));
    }
}
