/*
 * The static init calls SpecialRegistrar.register, skipping it whenever PatchRedirectCenter
 * supplies a redirector for init, which then handles the call.
 */
package com.tencent.news.L5specialapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.SpecialRegistrar;

/**
 * Routers for module specialapi.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    /**
     * Construction only forwards to a redirector when one is present.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24881, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The lookup happens on every call rather than being cached in a field.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24881, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        SpecialRegistrar.register();
    }
}
