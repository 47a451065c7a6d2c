/*
 * init() sets up this module's service map by calling ServiceMapGenL5audio.init(), but only once
 * no redirector is found.
 */
package com.tencent.news.L5audio;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL5audio;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8684, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8684, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // With a redirector for (8684, 2), the early return skips ServiceMapGenL5audio.init(),
            // so this class registers nothing itself.
            return;
        }
        ServiceMapGenL5audio.init();
    }
}
