/*
 * Registers the privacy module's service implementations with ServiceMap. Each autoRegister call
 * pairs an interface class and a lookup key with an APIMeta that names the implementation class
 * and a boolean flag. No implementation class is constructed here; init only passes class
 * references along. The constructor and init both ask PatchRedirectCenter for a redirector with id
 * 11963, using index 1 for the constructor and 2 for init. A non-null redirector in init takes the
 * call over entirely, so none of the registrations below run.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.framework.entry.EnabledProvider;
import com.tencent.news.module.splash.SplashLocationService;
import com.tencent.news.module.splash.PermissionChecker2;
import com.tencent.news.privacy.PrivacyPreloadService;
import com.tencent.news.privacy.api.PrivacyInfoProvider;
import com.tencent.news.privacy.api.PersonalizedSwitchApi;
import com.tencent.news.privacy.api.PrivacyStateProvider;
import com.tencent.news.startup.hook.PrivacyMethodHook;
import com.tencent.news.startup.hook.PrivacyBuildInfoHook;
import com.tencent.news.startup.privacy.PrivacyImplProxy;
import com.tencent.news.startup.privacy.PrivacyDynamicFeature;
import com.tencent.news.ui.personalizedswitch.PersonalizedSwitchServiceImpl;
import com.tencent.news.location.LocationRequester;
import com.tencent.news.privacy.api.PrivacyServiceApi;
import com.tencent.news.privacy.impl.PrivacyServiceImpl;
import com.tencent.news.data.config.PersonalizedContentRuleProvider;
import com.tencent.news.privacy.api.PrivacyViewTracker;
import com.tencent.news.privacy.api.PrivacyEventApi;
import com.tencent.news.privacy.report.PrivacyReportService;
import com.tencent.news.privacy.services.PrivacySettingServiceImpl;
import com.tencent.news.privacy.services.PrivacyPopupService;
import com.tencent.news.startup.privacy.PrivacyService;

public final class ServiceMapGenL5privacy {
    /**
     * The constructor hands itself to the redirector when one exists but, unlike init, does not
     * return early; either way its body has nothing else to run.
     */
    public ServiceMapGenL5privacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11963, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11963, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here means the redirected path replaces the whole registration list rather
            // than adding to it.
            return;
        }
        // Two implementations are registered under the same interface and the same L5_privacy key,
        // and ServiceMap receives them in this order, PrivacyPreloadService first and
        // PrivacyDynamicFeature second.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_privacy", new APIMeta(PreloadableFeature.class, PrivacyPreloadService.class, false));
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_privacy", new APIMeta(PreloadableFeature.class, PrivacyDynamicFeature.class, false));
        // _default_impl_ is the key for every remaining entry in this file, and those entries all
        // pass true as the flag; only the two L5_privacy entries above pass false.
        ServiceMap.autoRegister(EnabledProvider.class, "_default_impl_", new APIMeta(EnabledProvider.class, PermissionChecker2.PermissionService.class, true));
        ServiceMap.autoRegister(LocationRequester.class, "_default_impl_", new APIMeta(LocationRequester.class, SplashLocationService.class, true));
        ServiceMap.autoRegister(PrivacyServiceApi.class, "_default_impl_", new APIMeta(PrivacyServiceApi.class, PrivacyServiceImpl.class, true));
        ServiceMap.autoRegister(PrivacyInfoProvider.class, "_default_impl_", new APIMeta(PrivacyInfoProvider.class, PersonalizedContentRuleProvider.class, true));
        ServiceMap.autoRegister(PrivacyViewTracker.class, "_default_impl_", new APIMeta(PrivacyViewTracker.class, PersonalizedSwitchServiceImpl.class, true));
        ServiceMap.autoRegister(PrivacyEventApi.class, "_default_impl_", new APIMeta(PrivacyEventApi.class, PrivacyReportService.class, true));
        ServiceMap.autoRegister(PersonalizedSwitchApi.class, "_default_impl_", new APIMeta(PersonalizedSwitchApi.class, PrivacySettingServiceImpl.class, true));
        ServiceMap.autoRegister(PrivacyStateProvider.class, "_default_impl_", new APIMeta(PrivacyStateProvider.class, PrivacyPopupService.class, true));
        ServiceMap.autoRegister(PrivacyMethodHook.class, "_default_impl_", new APIMeta(PrivacyMethodHook.class, PrivacyBuildInfoHook.class, true));
        ServiceMap.autoRegister(PrivacyService.class, "_default_impl_", new APIMeta(PrivacyService.class, PrivacyImplProxy.class, true));
    }
}
