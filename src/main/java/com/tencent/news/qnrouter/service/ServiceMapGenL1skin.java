package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.api.ViewSkinApplier;
import com.tencent.news.skin.SkinAttrApplier;

/**
 * DO NOT EDIT IT!
 *
 * Auto init source
 */
public final class ServiceMapGenL1skin {
    public ServiceMapGenL1skin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37187, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37187, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ViewSkinApplier.class, "_default_impl_", new APIMeta(ViewSkinApplier.class, SkinAttrApplier.class, true));
    }
}
