/*
 * Registers one binding, QaNavigatorApi to QaEventServiceImpl under _default_impl_. If
 * PatchRedirectCenter supplies a redirector for id 7274 at index 2, init delegates to it and
 * registers nothing.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qa.api.QaNavigatorApi;
import com.tencent.news.qa.event.view.channelbar.QaEventServiceImpl;

public final class ServiceMapGenL5qaevent {
    public ServiceMapGenL5qaevent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7274, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7274, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Without this return the binding would still be added after the redirector had
            // handled the call.
            return;
        }
        ServiceMap.autoRegister(QaNavigatorApi.class, "_default_impl_", new APIMeta(QaNavigatorApi.class, QaEventServiceImpl.class, true));
    }
}
