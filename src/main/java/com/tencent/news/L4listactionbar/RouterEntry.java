/*
 * Registers this module's router services at startup: init() runs
 * ServiceMapGenL4listactionbar.init() unless a patch redirector exists for index 2, in which case
 * only the redirector runs.
 */
package com.tencent.news.L4listactionbar;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4listactionbar;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Index 1 covers the constructor; with no redirector the constructor does nothing,
        // otherwise it passes this instance to the redirector.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(21540, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(21540, (short) 2);
        if (patchRedirect == null) {
            ServiceMapGenL4listactionbar.init();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
