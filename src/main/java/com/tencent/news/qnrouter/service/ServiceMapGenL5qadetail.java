/*
 * Registers the qa detail module's two service bindings with ServiceMap, both under _default_impl_
 * with the flag true, unless a redirector for id 8128 takes over init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qa.api.QaAnswerLimitApi;
import com.tencent.news.qa.api.QaViewFactory;
import com.tencent.news.qa.repo.QADetailRepoService;
import com.tencent.news.qa.services.QaDetailOmViewFactory;

public final class ServiceMapGenL5qadetail {
    /**
     * The constructor's redirect uses index 1 and does not return, since nothing follows it.
     */
    public ServiceMapGenL5qadetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8128, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8128, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning after the redirect keeps the two registrations below from also running
            // after the redirected code.
            return;
        }
        ServiceMap.autoRegister(QaAnswerLimitApi.class, "_default_impl_", new APIMeta(QaAnswerLimitApi.class, QADetailRepoService.class, true));
        ServiceMap.autoRegister(QaViewFactory.class, "_default_impl_", new APIMeta(QaViewFactory.class, QaDetailOmViewFactory.class, true));
    }
}
