/*
 * init() calls VideoRouterModule.register() for this module. The constructor only forwards to a
 * redirector when one exists.
 */
package com.tencent.news.L4videoapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.VideoRouterModule;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29173, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29173, (short) 2);
        // Redirecting and registering are exclusive here: with a redirector for (29173, 2),
        // VideoRouterModule.register() is not called from this class at all.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            VideoRouterModule.register();
        }
    }
}
