/*
 * The static init calls SubmenuRegistrar.register; when PatchRedirectCenter returns a redirector
 * for init, that redirector gets the call and register is not reached.
 */
package com.tencent.news.L5submenuapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.SubmenuRegistrar;

/**
 * Routers for module submenuapi.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    /**
     * Creating an instance registers nothing; only the static init does.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30007, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        SubmenuRegistrar.register();
    }
}
