/*
 * init() registers routes in two steps, MyFocusCpRouteRegistrar's routes first and then the
 * generated service map; both methods defer to a redirector under id 9969 if PatchRedirectCenter
 * returns one.
 */
package com.tencent.news.L5focus;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.MyFocusCpRouteRegistrar;
import com.tencent.news.qnrouter.service.ServiceMapGenL5focus;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9969, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9969, (short) 2);
        // If the redirector handles init(), neither registration step below runs.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        MyFocusCpRouteRegistrar.registerMyFocusCpRoutes();
        ServiceMapGenL5focus.init();
    }
}
