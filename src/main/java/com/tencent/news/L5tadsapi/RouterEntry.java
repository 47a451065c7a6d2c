/*
 * The static init registers through TadRegistrar.register unless PatchRedirectCenter supplies a
 * redirector for init, which then takes the call in its place.
 */
package com.tencent.news.L5tadsapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.TadRegistrar;

/**
 * Routers for module tadsapi.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24691, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * init is static and needs no instance; the constructor plays no part in registration.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24691, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        TadRegistrar.register();
    }
}
