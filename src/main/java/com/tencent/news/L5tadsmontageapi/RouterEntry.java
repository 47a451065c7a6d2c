/*
 * The static init calls TadMontageModule.register, unless a redirector from PatchRedirectCenter
 * exists for init, in which case the redirector receives the call and register is skipped.
 */
package com.tencent.news.L5tadsmontageapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.TadMontageModule;

/**
 * Routers for module tadsmontageapi.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32230, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * No flag records a completed registration, so each call without a redirector registers again.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32230, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        TadMontageModule.register();
    }
}
