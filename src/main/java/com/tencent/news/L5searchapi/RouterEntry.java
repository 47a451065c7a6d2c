/*
 * The static init calls SearchRouterModule.register, with a redirector from PatchRedirectCenter
 * taking precedence: when one is returned, it gets the call and register is never reached.
 */
package com.tencent.news.L5searchapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.SearchRouterModule;

/**
 * Routers for module searchapi.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28793, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Calling init again repeats the lookup and, without a redirector, calls register again.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28793, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        SearchRouterModule.register();
    }
}
