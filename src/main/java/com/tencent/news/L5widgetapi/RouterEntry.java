/*
 * Calls WidgetRouteModule.registerRoutes() from the static init(), unless a redirector under id
 * 13126 replaces it.
 */
package com.tencent.news.L5widgetapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.WidgetRouteModule;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13126, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Without the early return, a redirected call would also register the widget routes a
            // second time through the local path.
            return;
        }
        WidgetRouteModule.registerRoutes();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13126, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
