/*
 * Startup hook for this module's router services: init() calls ServiceMapGenL4newsdetail.init(),
 * or forwards to the patch redirector for index 2 if one is returned.
 */
package com.tencent.news.L4newsdetail;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4newsdetail;

@Keep
public final class RouterEntry {
    /**
     * The constructor holds no state; it only forwards this instance to the index-1 redirector
     * when one exists.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(20344, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(20344, (short) 2);
        if (patchRedirect == null) {
            ServiceMapGenL4newsdetail.init();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
