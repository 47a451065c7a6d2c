/*
 * The static init starts the generated service map for this package through
 * ServiceMapGenL5qaquick.init, unless PatchRedirectCenter returns a redirector for init, which
 * then handles the call.
 */
package com.tencent.news.L5qaquick;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL5qaquick;

/**
 * Routers for module qaquick.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    /**
     * The constructor does nothing beyond passing this instance to a redirector when one exists.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12887, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12887, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL5qaquick.init();
    }
}
