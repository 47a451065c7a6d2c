/*
 * Static routing setup for the car module: init() fills the generated service map, then registers
 * car routes. A handler returned for key 11527, index 2 replaces both steps.
 */
package com.tencent.news.L5car;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.CarRouteRegistrar;
import com.tencent.news.qnrouter.service.ServiceMapGenL5car;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11527, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11527, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Without this return, the redirected call would be followed by a second, local
            // registration.
            return;
        }
        ServiceMapGenL5car.init();
        CarRouteRegistrar.registerCarRoutes();
    }
}
