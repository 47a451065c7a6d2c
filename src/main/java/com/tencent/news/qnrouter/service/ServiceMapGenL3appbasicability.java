/*
 * Pairs AbilityProvider with AbilityServiceImpl in one ServiceMap.autoRegister call, keyed
 * "_default_impl_" with a true flag.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basic.ability.api.AbilityProvider;
import com.tencent.news.basic.ability.AbilityServiceImpl;

public final class ServiceMapGenL3appbasicability {
    public ServiceMapGenL3appbasicability() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22003, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When PatchRedirectCenter gives a redirector for id 22003 and index 2, the call goes to it
     * and the registration is skipped.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22003, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(AbilityProvider.class, "_default_impl_", new APIMeta(AbilityProvider.class, AbilityServiceImpl.class, true));
    }
}
