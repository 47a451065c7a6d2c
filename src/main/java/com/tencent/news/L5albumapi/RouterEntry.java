/*
 * init() calls AlbumRouterModule.register() unless PatchRedirectCenter returns a redirector for
 * (32200, 2), which then handles init() instead.
 */
package com.tencent.news.L5albumapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.AlbumRouterModule;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Creating an instance registers nothing; its only effect is passing this to a redirector
        // found for (32200, 1).
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32200, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32200, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            AlbumRouterModule.register();
        }
    }
}
