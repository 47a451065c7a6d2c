/*
 * Pairs ResHubProvider with ResHubResManager in a ServiceMap.autoRegister call under the
 * "_default_impl_" key when init runs.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.reshub.ResHubResManager;
import com.tencent.news.reshub.api.ResHubProvider;

public final class ServiceMapGenL2misc {
    public ServiceMapGenL2misc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32796, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * If PatchRedirectCenter returns a redirector for id 32796 and index 2, init hands the call to
     * it and returns, so the pairing below is never passed to ServiceMap.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32796, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ResHubProvider.class, "_default_impl_", new APIMeta(ResHubProvider.class, ResHubResManager.class, true));
    }
}
