/*
 * Registers the QA channel detail routes from init(), unless PatchRedirectCenter supplies a
 * redirector for id 10063.
 */
package com.tencent.news.L5qachannel;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.QaChannelDetailRoutes;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        // Slot 1 covers the constructor and slot 2 covers init(), and both use the same id.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10063, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Registers this module with the router, unless a patch redirects the call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10063, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Returning here leaves the routes unregistered by this call.
            return;
        }
        QaChannelDetailRoutes.registerQaChannelDetailRoutes();
    }
}
