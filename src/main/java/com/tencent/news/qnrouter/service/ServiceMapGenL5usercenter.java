/*
 * Registers the user center module's interfaces in ServiceMap. One PreloadableFeature entry goes
 * under "L5_usercenter" with flag false, then four interfaces from the service and user packages
 * go under "_default_impl_" with flag true. The constructor and init both defer to a patch
 * redirector found under id 7016, and init registers nothing when one is present.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basic.ability.SyncInitService;
import com.tencent.news.basic.login.DirectJumpService;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.service.Dismissable;
import com.tencent.news.service.Refreshable;
import com.tencent.news.service.ViewVisibilityHandler;
import com.tencent.news.ui.my.topcontainer.UCPageDataSource;
import com.tencent.news.ui.user.UCEntryService;
import com.tencent.news.ui.user.UserCenterDataProvider;
import com.tencent.news.usercenter.UserCenterFeature;

public final class ServiceMapGenL5usercenter {
    /**
     * The constructor holds no state; it only gives a redirector at index 1 the chance to act on
     * the new instance.
     */
    public ServiceMapGenL5usercenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7016, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7016, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Of the five entries, only this one uses a module-specific key and false.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_usercenter", new APIMeta(PreloadableFeature.class, UserCenterFeature.class, false));
        ServiceMap.autoRegister(ViewVisibilityHandler.class, "_default_impl_", new APIMeta(ViewVisibilityHandler.class, DirectJumpService.class, true));
        ServiceMap.autoRegister(Refreshable.class, "_default_impl_", new APIMeta(Refreshable.class, SyncInitService.class, true));
        ServiceMap.autoRegister(Dismissable.class, "_default_impl_", new APIMeta(Dismissable.class, UCEntryService.class, true));
        ServiceMap.autoRegister(UCPageDataSource.class, "_default_impl_", new APIMeta(UCPageDataSource.class, UserCenterDataProvider.class, true));
    }
}
