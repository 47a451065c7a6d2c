/*
 * Pairs the CleanService imported from clean.export.service with CleanEventReporter under
 * "_default_impl_" in ServiceMap.autoRegister.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.clean.export.service.CleanService;
import com.tencent.news.storage.clean.CleanEventReporter;

public final class ServiceMapGenL2storage {
    public ServiceMapGenL2storage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34321, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * If PatchRedirectCenter returns a redirector for id 34321 and index 2, init passes the call
     * to it and returns without registering.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34321, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(CleanService.class, "_default_impl_", new APIMeta(CleanService.class, CleanEventReporter.class, true));
    }
}
