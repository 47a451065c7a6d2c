/*
 * init() calls AudioRouterModule.register() unless PatchRedirectCenter provides a redirector,
 * which then handles init() in its place.
 */
package com.tencent.news.L5audioapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.AudioRouterModule;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30253, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30253, (short) 2);
        if (iPatchRedirector != null) {
            // The if/else keeps the two paths exclusive: registration happens only when the lookup
            // for (30253, 2) returns null.
            iPatchRedirector.redirect((short) 2);
        } else {
            AudioRouterModule.register();
        }
    }
}
