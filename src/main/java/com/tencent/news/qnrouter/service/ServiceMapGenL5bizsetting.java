/*
 * Registers six bindings for the settings area in ServiceMap when init runs. PreloadableFeature is
 * registered under "L5_biz_setting" with a false flag. The other five interfaces each get one
 * class under "_default_impl_" with a true flag. A redirector found for this class id and method
 * index 2 takes over init and skips every call.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.setting.SettingDynamicFeature;
import com.tencent.news.ui.VideoLogService;
import com.tencent.news.ui.VideoLogServiceImpl;
import com.tencent.news.utils.SwitchProvider;
import com.tencent.news.utils.TopModeConfigProvider;
import com.tencent.news.utils.NewsUtilsApi;
import com.tencent.news.utils.BooleanConfigApi;
import com.tencent.news.utils.RDConfigBooleanService;
import com.tencent.news.utils.WarmUpDeviceGradeFilter;
import com.tencent.news.utils.NewsTopModeConfigProvider;
import com.tencent.news.utils.UiPrefetchService;

public final class ServiceMapGenL5bizsetting {

    public ServiceMapGenL5bizsetting() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4789, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4789, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // All six registrations below are skipped on this path.
            return;
        }
        // The flag is false here, matching the favor and gallery maps for their PreloadableFeature
        // entries.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_biz_setting",
                new APIMeta(PreloadableFeature.class, SettingDynamicFeature.class, false));
        // Apart from VideoLogService, every interface and implementation registered below comes
        // from the utils package.
        ServiceMap.autoRegister(VideoLogService.class, "_default_impl_",
                new APIMeta(VideoLogService.class, VideoLogServiceImpl.class, true));
        ServiceMap.autoRegister(SwitchProvider.class, "_default_impl_",
                new APIMeta(SwitchProvider.class, WarmUpDeviceGradeFilter.class, true));
        ServiceMap.autoRegister(TopModeConfigProvider.class, "_default_impl_",
                new APIMeta(TopModeConfigProvider.class, NewsTopModeConfigProvider.class, true));
        ServiceMap.autoRegister(NewsUtilsApi.class, "_default_impl_",
                new APIMeta(NewsUtilsApi.class, UiPrefetchService.class, true));
        // This is the last binding; autoRegister's results are not read, so init returns nothing
        // about the individual registrations.
        ServiceMap.autoRegister(BooleanConfigApi.class, "_default_impl_",
                new APIMeta(BooleanConfigApi.class, RDConfigBooleanService.class, true));
    }
}
