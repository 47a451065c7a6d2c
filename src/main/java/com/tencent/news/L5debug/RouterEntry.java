/*
 * Entry point whose init() loads this module's generated service map; the constructor and init()
 * each first ask PatchRedirectCenter for a redirector under id 8733, with index 1 and 2.
 */
package com.tencent.news.L5debug;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL5debug;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8733, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8733, (short) 2);
        // When a redirector is present, init() returns after delegating, so
        // ServiceMapGenL5debug.init() does not run.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL5debug.init();
    }
}
