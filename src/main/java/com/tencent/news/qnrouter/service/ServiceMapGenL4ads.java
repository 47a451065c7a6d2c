/*
 * Gives ServiceMap the ad entries: fourteen interfaces under "_default_impl_" with the flag true,
 * plus DanmuAdApi under the key "AdDanMuServiceImpl" with the flag false. Each call builds an
 * APIMeta from the interface it is keyed on and one implementation class, and every interface
 * appears here exactly once. Init adds these entries only when PatchRedirectCenter has no
 * redirector for id 21905, slot 2. The constructor consults slot 1 of that id.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.api.IAdYmpJumpConfig;
import com.tencent.news.ads.api.AdRouterApi;
import com.tencent.news.ads.api.AdJumpHandler;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.ads.api.AdStreamControllerImpl;
import com.tencent.news.ads.api.AdCommonApi;
import com.tencent.news.ads.api.personalized.PersonalizedAdSwitch;
import com.tencent.news.ads.api.video.VideoAdApi;
import com.tencent.news.ads.api.video.VideoAdInfo;
import com.tencent.news.ads.bridge.impl.AdBusinessFeatureServiceImpl;
import com.tencent.news.ads.bridge.impl.AdBusinessUtilsServiceImpl;
import com.tencent.news.ads.bridge.impl.AdDanMuServiceImpl;
import com.tencent.news.ads.bridge.impl.AdYmpConfigImpl;
import com.tencent.news.ads.bridge.impl.AdServiceImpl;
import com.tencent.news.ads.bridge.impl.WechatAdBridge;
import com.tencent.news.ads.bridge.impl.AdJumpConfigImpl;
import com.tencent.news.ads.personalized.AdPersonalizedSwitchImpl;
import com.tencent.news.ads.plugin.AdPluginImpl;
import com.tencent.news.ads.videoad.VideoAdProvider;
import com.tencent.news.ads.videoad.VideoAdService;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.tad.business.manager.AdSwitchApiImpl;
import com.tencent.news.tad.business.ui.danmu.DanmuAdApi;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.tad.business.ui.view.AdViewProviderImpl;
import com.tencent.news.tad.business.utils.AdBusinessPlaceholderApi;
import com.tencent.news.tad.business.utils.AdEmptyApi;
import com.tencent.news.tad.business.utils.AdTaskScheduler;
import com.tencent.news.tad.business.utils.AdTaskSchedulerImpl;
import com.tencent.news.tad.plugin.TadPluginApi;

public final class ServiceMapGenL4ads {
    public static final void init() {
        // A redirector for slot 2 replaces all fifteen ad registrations.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21905, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // No call here reads the result of another, so entries can be added or removed one at a
        // time without touching the rest of this method.
        ServiceMap.autoRegister(AdRouterApi.class, "_default_impl_", new APIMeta(AdRouterApi.class, AdServiceImpl.class, true));
        ServiceMap.autoRegister(AdJumpHandler.class, "_default_impl_", new APIMeta(AdJumpHandler.class, WechatAdBridge.class, true));
        // AdCommonApi is served by AdYmpConfigImpl, while IAdYmpJumpConfig on the next line is
        // served by AdJumpConfigImpl. Despite the similar names, these are two separate entries
        // with different implementation classes.
        ServiceMap.autoRegister(AdCommonApi.class, "_default_impl_", new APIMeta(AdCommonApi.class, AdYmpConfigImpl.class, true));
        ServiceMap.autoRegister(IAdYmpJumpConfig.class, "_default_impl_", new APIMeta(IAdYmpJumpConfig.class, AdJumpConfigImpl.class, true));
        ServiceMap.autoRegister(PersonalizedAdSwitch.class, "_default_impl_", new APIMeta(PersonalizedAdSwitch.class, AdPersonalizedSwitchImpl.class, true));
        ServiceMap.autoRegister(VideoAdApi.class, "_default_impl_", new APIMeta(VideoAdApi.class, VideoAdService.class, true));
        ServiceMap.autoRegister(VideoAdInfo.class, "_default_impl_", new APIMeta(VideoAdInfo.class, VideoAdProvider.class, true));
        // This is the only entry in this class keyed by a name instead of "_default_impl_", and
        // the only one passing false. Its key string repeats the simple name of its implementation
        // class, and this method adds no DanmuAdApi entry under "_default_impl_".
        ServiceMap.autoRegister(DanmuAdApi.class, "AdDanMuServiceImpl", new APIMeta(DanmuAdApi.class, AdDanMuServiceImpl.class, false));
        ServiceMap.autoRegister(AdBusinessPlaceholderApi.class, "_default_impl_", new APIMeta(AdBusinessPlaceholderApi.class, AdBusinessUtilsServiceImpl.class, true));
        ServiceMap.autoRegister(AdEmptyApi.class, "_default_impl_", new APIMeta(AdEmptyApi.class, AdBusinessFeatureServiceImpl.class, true));
        ServiceMap.autoRegister(TadPluginApi.class, "_default_impl_", new APIMeta(TadPluginApi.class, AdPluginImpl.class, true));
        ServiceMap.autoRegister(AdTaskScheduler.class, "_default_impl_", new APIMeta(AdTaskScheduler.class, AdTaskSchedulerImpl.class, true));
        ServiceMap.autoRegister(AdSwitchApi.class, "_default_impl_", new APIMeta(AdSwitchApi.class, AdSwitchApiImpl.class, true));
        ServiceMap.autoRegister(AdStreamController.class, "_default_impl_", new APIMeta(AdStreamController.class, AdStreamControllerImpl.class, true));
        ServiceMap.autoRegister(AdViewProvider.class, "_default_impl_", new APIMeta(AdViewProvider.class, AdViewProviderImpl.class, true));
    }

    public ServiceMapGenL4ads() {
        // With no redirector for slot 1 the constructor does nothing. When one exists, it receives
        // the new instance as its argument.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
