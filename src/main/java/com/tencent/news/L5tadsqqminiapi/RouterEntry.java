/*
 * The static init calls TadQqMiniModule.register, with any redirector PatchRedirectCenter returns
 * for init handling the call instead and registration skipped.
 */
package com.tencent.news.L5tadsqqminiapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.TadQqMiniModule;

/**
 * Routers for module tadsqqminiapi.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    /**
     * The constructor forwards this instance to a redirector if one exists and otherwise does
     * nothing.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32192, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32192, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        TadQqMiniModule.register();
    }
}
