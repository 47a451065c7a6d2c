/*
 * init() hands registration to AppStartRouterModule.register(). When a redirector for (21533, 2)
 * is present, it handles the call instead.
 */
package com.tencent.news.L5appstartapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.AppStartRouterModule;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // The constructor carries no state. Looking up (21533, 1) only lets a redirector receive
        // the new instance.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21533, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21533, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            AppStartRouterModule.register();
        }
    }
}
