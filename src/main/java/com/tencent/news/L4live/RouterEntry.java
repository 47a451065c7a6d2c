/*
 * Startup registration for this module: init() calls ServiceMapGenL4live.init() when
 * PatchRedirectCenter has no redirector for index 2, and otherwise delegates entirely to that
 * redirector.
 */
package com.tencent.news.L4live;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4live;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(23682, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(23682, (short) 2);
        // A null redirector means no patch is installed, so the built-in registration runs exactly
        // once per init() call.
        if (patchRedirect == null) {
            ServiceMapGenL4live.init();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
