/*
 * When init runs, it registers the tab news routes through MainPageTabNewsRouteInit. If
 * PatchRedirectCenter returns a redirector for id 28746, that redirector handles the call instead.
 */
package com.tencent.news.L5mainpagetabnewsapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.MainPageTabNewsRouteInit;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28746, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Slot 2 of id 28746 belongs to this method and slot 1 to the constructor, so each has its own
     * redirect point.
     */
    public static final void init() {
        // A registered hotfix patch takes over the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28746, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        MainPageTabNewsRouteInit.registerRoutes();
    }
}
