/*
 * Adds one PreloadableFeature binding to ServiceMap, implemented by AudienceFeature under the key
 * "L5_live_audience". init first asks the patch center for a redirector and, if it gets one, hands
 * the call over and registers nothing.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audience.AudienceFeature;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;

/**
 * Registers the live audience module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5liveaudience {
    public ServiceMapGenL5liveaudience() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12150, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12150, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // This PreloadableFeature entry passes true as the APIMeta flag, unlike the ones in the
        // live, login and msg registrars.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_live_audience",
                new APIMeta(PreloadableFeature.class, AudienceFeature.class, true));
    }
}
