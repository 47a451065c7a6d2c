/*
 * Static init() calls UserModule.register(), or passes the call to the redirect center's handler
 * for key 29023, index 2 when one is returned.
 */
package com.tencent.news.L5bizuserapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.UserModule;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29023, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29023, (short) 2);
        if (iPatchRedirector != null) {
            // When a handler exists, register() is not called from here at all; the else makes the
            // two paths exclusive.
            iPatchRedirector.redirect((short) 2);
        } else {
            UserModule.register();
        }
    }
}
