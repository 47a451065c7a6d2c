/*
 * Registers the single QQ mini API service module with ServiceMap under "L5_tads_qqmini". No
 * routes are added, and a non-null patch redirector for index 2 replaces the registration.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class TadQqMiniModule {
    public static final void register() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32193, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }

        ServiceMap.autoRegisterModule(com.tencent.news.tad.qqmini.api.QqMiniApiServiceModule.class, "L5_tads_qqmini");

    }
}
