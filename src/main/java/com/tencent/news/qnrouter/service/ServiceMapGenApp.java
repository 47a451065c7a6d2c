package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.interfaces.AppInfoProvider;

/**
 * DO NOT EDIT IT!
 *
 * Auto init source
 */
public final class ServiceMapGenApp {
    public ServiceMapGenApp() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39322, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39322, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(AppInfoProvider.class, "_default_impl_", new APIMeta(AppInfoProvider.class, com.tencent.news.app.config.impl.AppInfoProvider.class, true));
    }
}
