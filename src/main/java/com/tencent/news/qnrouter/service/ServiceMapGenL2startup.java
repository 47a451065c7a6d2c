/*
 * Pairs IdentityProvider with SplashSourceProvider in a single ServiceMap.autoRegister call under
 * the "_default_impl_" key.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.api.IdentityProvider;
import com.tencent.news.startup.SplashSourceProvider;

public final class ServiceMapGenL2startup {
    public ServiceMapGenL2startup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34798, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The redirector lookup for id 34798 and index 2 comes first, and a non-null result takes the
     * call in place of the registration.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34798, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(IdentityProvider.class, "_default_impl_", new APIMeta(IdentityProvider.class, SplashSourceProvider.class, true));
    }
}
