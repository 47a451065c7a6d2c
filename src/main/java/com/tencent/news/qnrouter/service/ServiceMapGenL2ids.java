package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ids.IdsInitializer;
import com.tencent.news.ids.biz.IdsInitImpl;

/**
 * DO NOT EDIT IT!
 *
 * Auto init source
 */
public final class ServiceMapGenL2ids {
    public ServiceMapGenL2ids() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34319, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34319, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(IdsInitializer.class, "_default_impl_", new APIMeta(IdsInitializer.class, IdsInitImpl.class, true));
    }
}
