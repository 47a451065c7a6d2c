/*
 * Exposes a static init() that runs ServiceMapGenApp.init(). Both the constructor and init() first
 * ask PatchRedirectCenter for a redirector. When one is returned, init() hands the call to it and
 * returns without running the generated setup.
 */
package com.tencent.news.app;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenApp;

@Keep
public final class RouterEntry {

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39319, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39319, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenApp.init();
    }
}
