/*
 * init() registers MorningPostRoutes and then the ServiceMapGenL5biz724 service map, both inside
 * the branch taken when no redirector is found.
 */
package com.tencent.news.L5biz724;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.MorningPostRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5biz724;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(320, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(320, (short) 2);
        if (iPatchRedirector != null) {
            // A redirector for (320, 2) receives the call instead, so this class sets up neither
            // the routes nor the service map.
            iPatchRedirector.redirect((short) 2);
        } else {
            MorningPostRoutes.registerMorningPostRoutes();
            ServiceMapGenL5biz724.init();
        }
    }
}
