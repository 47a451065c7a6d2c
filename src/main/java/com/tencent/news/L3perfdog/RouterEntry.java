/*
 * Runs ServiceMapGenL3perfdog.init when init is called, unless a hotfix redirector under this
 * class's id takes over. Both members use that id, the constructor with index 1 and init with
 * index 2.
 */
package com.tencent.news.L3perfdog;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL3perfdog;

/**
 * Entry point that initializes this module's router registrations.
 */
@Keep
@SuppressWarnings("unused")
public final class RouterEntry {

    public RouterEntry() {
        // a loaded hotfix patch may take over this call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29845, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29845, (short) 2);
        // When a redirector exists, the patch receives the call, and the return skips the
        // generated init for that call.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL3perfdog.init();
    }
}
