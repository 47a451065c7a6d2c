/*
 * Registers the blacklist routes and then initializes ServiceMapGenL5usercenter, both in the
 * static init(); a redirector under id 6979 can replace that method or the constructor.
 */
package com.tencent.news.L5usercenter;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.BlackListRouteRegistrar;
import com.tencent.news.qnrouter.service.ServiceMapGenL5usercenter;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6979, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // This order is the reverse of the topic module's, where the service map comes first. A
        // non-null redirector skips both calls.
        BlackListRouteRegistrar.registerBlackListRoutes();
        ServiceMapGenL5usercenter.init();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6979, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
