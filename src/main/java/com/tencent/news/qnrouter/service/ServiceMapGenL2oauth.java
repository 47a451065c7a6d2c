/*
 * Passes two interface-to-class pairings to ServiceMap.autoRegister from the static init method:
 * MasterUserChecker for IMasterUserCheckerService, then LoginInfoProvider for LoginKeyApi. Both
 * use the "_default_impl_" key and a true flag in their APIMeta, and both are skipped together
 * when a redirector is found for init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.IMasterUserCheckerService;
import com.tencent.news.oauth.LoginInfoProvider;
import com.tencent.news.oauth.MasterUserChecker;
import com.tencent.news.oauth.rx.event.LoginKeyApi;

public final class ServiceMapGenL2oauth {
    public ServiceMapGenL2oauth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34661, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The lookup uses the constructor's id 34661 with index 2 instead of 1. A non-null redirector
     * replaces the whole body, so neither pairing is made on that path.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34661, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(IMasterUserCheckerService.class, "_default_impl_", new APIMeta(IMasterUserCheckerService.class, MasterUserChecker.class, true));
        ServiceMap.autoRegister(LoginKeyApi.class, "_default_impl_", new APIMeta(LoginKeyApi.class, LoginInfoProvider.class, true));
    }
}
