/*
 * init() registers Read24HoursRoutes first and loads the generated service map second; the
 * constructor and init() both defer to a redirector under id 9160 when PatchRedirectCenter returns
 * one.
 */
package com.tencent.news.L5hot;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.Read24HoursRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5hot;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9160, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9160, (short) 2);
        // The early return means a redirected init() registers neither routes nor services.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        Read24HoursRoutes.registerRoutes();
        ServiceMapGenL5hot.init();
    }
}
