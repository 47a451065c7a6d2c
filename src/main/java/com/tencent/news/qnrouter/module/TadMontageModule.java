/*
 * Registers the single montage API service module with ServiceMap under "L5_tads_montage". No
 * routes are added, and a non-null patch redirector for index 2 replaces the registration.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class TadMontageModule {
    public static final void register() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32231, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        ServiceMap.autoRegisterModule(com.tencent.news.tad.montage.api.MontageApiServiceModule.class, "L5_tads_montage");

    }
}
