/*
 * Calls ServiceMapGenL3arch.init() when init runs, unless PatchRedirectCenter returns a redirector
 * for key 23944, slot 2. That redirector then runs in its place.
 */
package com.tencent.news.L3arch;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL3arch;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // The constructor makes the same lookup with slot 1 but has no early return, since its
        // body holds nothing else.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23944, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A registered hot patch replaces this method's body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(23944, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL3arch.init();
    }
}
