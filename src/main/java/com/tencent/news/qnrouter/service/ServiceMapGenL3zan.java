/*
 * Maps ZanTextProvider to ZanServiceImpl in ServiceMap under "_default_impl_" with the flag true.
 * A redirector for id 24173, slot 2 replaces that call, and the constructor checks slot 1 of the
 * same id.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.impl.ZanServiceImpl;
import com.tencent.news.zan.api.interfaces.ZanTextProvider;

public final class ServiceMapGenL3zan {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24173, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // This is the only call in init, so a redirector returned above leaves this class adding
        // no entry at all.
        ServiceMap.autoRegister(ZanTextProvider.class, "_default_impl_", new APIMeta(ZanTextProvider.class, ZanServiceImpl.class, true));
    }

    public ServiceMapGenL3zan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24173, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
