package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.api.ConfigProvider;
import com.tencent.news.config.rdelivery.RDConfigServiceImpl;
import com.tencent.news.shareprefrence.SpApi;
import com.tencent.news.shareprefrence.PrefServiceImpl;

/**
 * DO NOT EDIT IT!
 *
 * Auto init source
 */
public final class ServiceMapGenL2config {
    public ServiceMapGenL2config() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35229, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35229, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ConfigProvider.class, "_default_impl_", new APIMeta(ConfigProvider.class, RDConfigServiceImpl.class, true));
        ServiceMap.autoRegister(SpApi.class, "_default_impl_", new APIMeta(SpApi.class, PrefServiceImpl.class, true));
    }
}
