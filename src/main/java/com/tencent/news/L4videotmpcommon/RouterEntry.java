/*
 * Static init() runs ServiceMapGenL4videotmpcommon.init() without needing an instance, and the
 * constructor holds no state.
 */
package com.tencent.news.L4videotmpcommon;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4videotmpcommon;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12536, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12536, (short) 2);
        // Only a null result from PatchRedirectCenter for (12536, 2) lets control reach the
        // service map initialization; otherwise the redirector handles the call.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL4videotmpcommon.init();
    }
}
