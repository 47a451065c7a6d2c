/*
 * Static init() registers chupin routes through the component-package ChupinRouteRegistrar, with
 * no service map step. A handler returned for key 3312, index 2 replaces that.
 */
package com.tencent.news.L5chupin;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.ChupinRouteRegistrar;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3312, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3312, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            // This calls registerChupinRoutes on the component package's registrar, not the
            // module-package class with the same simple name.
            ChupinRouteRegistrar.registerChupinRoutes();
        }
    }
}
