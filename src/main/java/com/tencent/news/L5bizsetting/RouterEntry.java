/*
 * Static routing setup for the settings module: init() registers settings routes and then fills
 * the generated service map, the reverse of the order in the other modules here. A redirect-center
 * handler for key 4753, index 2 replaces both steps.
 */
package com.tencent.news.L5bizsetting;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.SettingsRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5bizsetting;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4753, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4753, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning here leaves both the routes and the service map unregistered by this
            // method.
            return;
        }
        SettingsRoutes.registerSettingsRoutes();
        ServiceMapGenL5bizsetting.init();
    }
}
