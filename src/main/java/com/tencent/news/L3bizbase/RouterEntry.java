/*
 * Performs two registrations in order: routes via ShellContainerRoutes.registerRoutes(), then
 * ServiceMapGenL3bizbase.init(). A redirector found for key 24289, slot 2, returns early and skips
 * both, so a patch that takes over must cover both calls.
 */
package com.tencent.news.L3bizbase;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.ShellContainerRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL3bizbase;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24289, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A registered hot patch replaces this method's body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24289, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // If registerRoutes throws, ServiceMapGenL3bizbase.init() is never reached, since nothing
        // here catches the exception.
        ShellContainerRoutes.registerRoutes();
        ServiceMapGenL3bizbase.init();
    }
}
