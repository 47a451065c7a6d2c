/*
 * Registers thirteen channel and submenu services in ServiceMap, each under the default key with
 * true passed to APIMeta. The bindings cover channel entry, channel bar, app info, logging,
 * reporting, exposure, city history, submenu routing, tab checks, submenu views and navigation.
 * PatchRedirectCenter is consulted first in both the constructor and init. A redirector returned
 * for init takes over, and none of the thirteen calls run.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.ChannelApiProvider;
import com.tencent.news.channel.manager.ChannelEntryService;
import com.tencent.news.channel.utils.CityHistoryManager;
import com.tencent.news.framework.entry.ChannelBarApi;
import com.tencent.news.qnchannel.api.ExposureServiceFactory;
import com.tencent.news.qnchannel.api.AppInfoProvider;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelReporter;
import com.tencent.news.submenu.api.SubmenuRouteApi;
import com.tencent.news.submenu.api.SubmenuTabCheckApi;
import com.tencent.news.submenu.api.SubmenuViewApi;
import com.tencent.news.submenu.city.CityHistoryApi;
import com.tencent.news.submenu.city.services.CityHistoryService;
import com.tencent.news.submenu.QnChannelLogService;
import com.tencent.news.submenu.ChannelBarServiceImpl;
import com.tencent.news.submenu.NavigationServiceImpl;
import com.tencent.news.submenu.SubmenuServiceImpl;
import com.tencent.news.submenu.ChannelReportService;
import com.tencent.news.submenu.impl.SubmenuViewProviderImpl;
import com.tencent.news.submenu.ChannelEnvironment;
import com.tencent.news.submenu.ChannelSubmenuServiceImpl;
import com.tencent.news.submenu.ChannelNavigator;
import com.tencent.news.submenu.navigation.TabFuncStore;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.submenu.navigation.ChannelBinderFactory;
import com.tencent.news.submenu.ChannelCallback;

public final class ServiceMapGenL4submenu {
    /**
     * No fields are set here, so an instance carries no state; only the hook call with index 1 can
     * run.
     */
    public ServiceMapGenL4submenu() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21283, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The calls run in source order. If one throws, the bindings after it are not made, so a new
     * entry added at the end depends on every earlier call completing.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21283, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // ChannelApiProvider comes from the framework entry package and is bound to
        // ChannelEntryService from the channel manager package. It is one of several pairings that
        // cross packages.
        ServiceMap.autoRegister(ChannelApiProvider.class, "_default_impl_", new APIMeta(ChannelApiProvider.class, ChannelEntryService.class, true));
        ServiceMap.autoRegister(ChannelBarApi.class, "_default_impl_", new APIMeta(ChannelBarApi.class, ChannelBarServiceImpl.class, true));
        ServiceMap.autoRegister(AppInfoProvider.class, "_default_impl_", new APIMeta(AppInfoProvider.class, ChannelEnvironment.class, true));
        ServiceMap.autoRegister(ChannelLogger.class, "_default_impl_", new APIMeta(ChannelLogger.class, QnChannelLogService.class, true));
        ServiceMap.autoRegister(ChannelReporter.class, "_default_impl_", new APIMeta(ChannelReporter.class, ChannelReportService.class, true));
        ServiceMap.autoRegister(ExposureServiceFactory.class, "_default_impl_", new APIMeta(ExposureServiceFactory.class, ChannelBinderFactory.class, true));
        // ChannelCallback is bound to CityHistoryManager, while CityHistoryApi further down gets a
        // separate class, CityHistoryService, so city history appears in two distinct
        // registrations.
        ServiceMap.autoRegister(ChannelCallback.class, "_default_impl_", new APIMeta(ChannelCallback.class, CityHistoryManager.class, true));
        ServiceMap.autoRegister(SubmenuRouteApi.class, "_default_impl_", new APIMeta(SubmenuRouteApi.class, ChannelSubmenuServiceImpl.class, true));
        ServiceMap.autoRegister(SubmenuTabCheckApi.class, "_default_impl_", new APIMeta(SubmenuTabCheckApi.class, SubmenuServiceImpl.class, true));
        ServiceMap.autoRegister(SubmenuViewApi.class, "_default_impl_", new APIMeta(SubmenuViewApi.class, SubmenuViewProviderImpl.class, true));
        ServiceMap.autoRegister(CityHistoryApi.class, "_default_impl_", new APIMeta(CityHistoryApi.class, CityHistoryService.class, true));
        // TabFuncStore and NavigationApi both come from the navigation package but map to
        // different implementation classes, NavigationServiceImpl and ChannelNavigator.
        ServiceMap.autoRegister(TabFuncStore.class, "_default_impl_", new APIMeta(TabFuncStore.class, NavigationServiceImpl.class, true));
        ServiceMap.autoRegister(NavigationApi.class, "_default_impl_", new APIMeta(NavigationApi.class, ChannelNavigator.class, true));
    }
}
