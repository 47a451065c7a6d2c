/*
 * Startup hook for this module's router services: init() calls ServiceMapGenL4tag.init() when no
 * patch redirector is returned for index 2, and otherwise invokes only that redirector.
 */
package com.tencent.news.L4tag;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4tag;

@Keep
public final class RouterEntry {
    /**
     * Construction has no effect unless an index-1 redirector exists, which then receives this
     * instance.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(21158, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(21158, (short) 2);
        if (patchRedirect == null) {
            ServiceMapGenL4tag.init();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
