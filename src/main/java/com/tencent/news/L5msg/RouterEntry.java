/*
 * When init runs, it initializes the message service map and then registers the message routes. If
 * PatchRedirectCenter returns a redirector for id 1, that redirector takes the call instead.
 */
package com.tencent.news.L5msg;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.MsgRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5msg;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Uses id 1 with slot 1; init queries the same id with slot 2.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A registered hotfix patch takes over the call.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL5msg.init();
        MsgRoutes.registerRoutes();
    }
}
