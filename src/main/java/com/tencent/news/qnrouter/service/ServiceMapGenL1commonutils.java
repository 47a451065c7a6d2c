package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AsyncLogger;
import com.tencent.news.utils.io.UtilsServiceImpl;

/**
 * DO NOT EDIT IT!
 *
 * Auto init source
 */
public final class ServiceMapGenL1commonutils {
    public ServiceMapGenL1commonutils() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37275, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37275, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(AsyncLogger.class, "_default_impl_", new APIMeta(AsyncLogger.class, UtilsServiceImpl.class, true));
    }
}
