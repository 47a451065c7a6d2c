/*
 * Passes five pairings to ServiceMap.autoRegister in init: PageDataPreloader for
 * PageDataHolderProvider, RemoteConfigManager for AppInitConfigApi, ThumbUpInterceptorImpl for
 * ThumbUpInterceptor, TipsServiceImpl for GrowthTipsApi, and ScreenSizeService for ScreenSizeApi.
 * Each uses the "_default_impl_" key and a true flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.PageDataHolderProvider;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.interaction.ThumbUpInterceptorImpl;
import com.tencent.news.preloader.impl.PageDataPreloader;
import com.tencent.news.remoteconfig.RemoteConfigManager;
import com.tencent.news.usergrowth.impl.TipsServiceImpl;
import com.tencent.news.utils.ScreenSizeApi;
import com.tencent.news.windowsize.ScreenSizeService;

public final class ServiceMapGenL3bizbase {
    public ServiceMapGenL3bizbase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24525, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * If a redirector exists for id 24525 and index 2, init hands it the call and returns, and
     * none of the five pairings is made.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24525, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PageDataHolderProvider.class, "_default_impl_", new APIMeta(PageDataHolderProvider.class, PageDataPreloader.class, true));
        // AppInitConfigApi is written with its full package name because it is not imported. The
        // same goes for GrowthTipsApi two lines below.
        ServiceMap.autoRegister(com.tencent.news.interaction.AppInitConfigApi.class, "_default_impl_", new APIMeta(com.tencent.news.interaction.AppInitConfigApi.class, RemoteConfigManager.class, true));
        ServiceMap.autoRegister(ThumbUpInterceptor.class, "_default_impl_", new APIMeta(ThumbUpInterceptor.class, ThumbUpInterceptorImpl.class, true));
        ServiceMap.autoRegister(com.tencent.news.usergrowth.api.GrowthTipsApi.class, "_default_impl_", new APIMeta(com.tencent.news.usergrowth.api.GrowthTipsApi.class, TipsServiceImpl.class, true));
        // ScreenSizeApi comes from the utils package, while the class that serves it comes from
        // windowsize.
        ServiceMap.autoRegister(ScreenSizeApi.class, "_default_impl_", new APIMeta(ScreenSizeApi.class, ScreenSizeService.class, true));
    }
}
