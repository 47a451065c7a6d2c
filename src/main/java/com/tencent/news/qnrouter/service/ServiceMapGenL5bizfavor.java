/*
 * Registers five bindings for the favorites and history area in ServiceMap when init runs. Four
 * use "_default_impl_" with a true flag. PreloadableFeature is registered under "L5_biz_favor"
 * with a false flag. A redirector found for this class id and method index 2 makes init hand off
 * and return before any call.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bottompop.BottomIndividualService;
import com.tencent.news.bottompop.BottomIndividualApi;
import com.tencent.news.continueread.ReadMoreService;
import com.tencent.news.continueread.ContinueReadApi;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.favor.FavorFeatureModule;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.history.api.HistoryViewLauncher;
import com.tencent.news.history.lastread.LastReadManager;
import com.tencent.news.history.lastread.LastReadTipLauncher;

public final class ServiceMapGenL5bizfavor {

    public ServiceMapGenL5bizfavor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3631, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3631, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Skips all five registrations below.
            return;
        }
        ServiceMap.autoRegister(BottomIndividualApi.class, "_default_impl_",
                new APIMeta(BottomIndividualApi.class, BottomIndividualService.class, true));
        ServiceMap.autoRegister(ContinueReadApi.class, "_default_impl_",
                new APIMeta(ContinueReadApi.class, ReadMoreService.class, true));
        // This PreloadableFeature entry passes false, like gallery and setting, while album and
        // audio pass true for theirs.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_biz_favor",
                new APIMeta(PreloadableFeature.class, FavorFeatureModule.class, false));
        // Both history interfaces are bound to classes from history.lastread.
        ServiceMap.autoRegister(HistoryViewLauncher.class, "_default_impl_",
                new APIMeta(HistoryViewLauncher.class, LastReadTipLauncher.class, true));
        ServiceMap.autoRegister(HistoryManager.class, "_default_impl_",
                new APIMeta(HistoryManager.class, LastReadManager.class, true));
    }
}
