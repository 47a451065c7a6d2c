/*
 * Startup hook: init() calls ChannelGroupRoutes.registerChannelGroupRoutes() and then
 * ServiceMapGenL4submenu.init(), unless a redirector exists for index 2, in which case neither
 * call is made here.
 */
package com.tencent.news.L4submenu;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.ChannelGroupRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL4submenu;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(21252, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // A hotfix patch, when installed, replaces this method body.
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(21252, (short) 2);
        // With no error handling between the two calls, a failure in the channel-group
        // registration keeps the service map from being initialized.
        if (patchRedirect == null) {
            ChannelGroupRoutes.registerChannelGroupRoutes();
            ServiceMapGenL4submenu.init();
        } else {
            patchRedirect.redirect((short) 2);
        }
    }
}
