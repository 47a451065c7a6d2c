/*
 * The static init registers the submenu routes and then initializes the generated submenu service
 * map, unless PatchRedirectCenter returns a redirector for init, in which case both steps are
 * skipped.
 */
package com.tencent.news.L5submenu;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.SubmenuRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5submenu;

/**
 * Routers for module submenu.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11733, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The early return after redirect ensures the redirected path and the registration path never
     * both run in one call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11733, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        SubmenuRoutes.registerSubmenuRoutes();
        ServiceMapGenL5submenu.init();
    }
}
