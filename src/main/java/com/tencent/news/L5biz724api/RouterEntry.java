/*
 * init() calls Biz724Registrar.register() when no redirector is found, and @Keep keeps the class
 * from being stripped by shrinking.
 */
package com.tencent.news.L5biz724api;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.Biz724Registrar;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // The constructor's only step is offering the new instance to a redirector for (30025, 1).
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30025, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30025, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            Biz724Registrar.register();
        }
    }
}
