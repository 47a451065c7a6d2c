/*
 * Maps DefaultStateObserver to ConfigServiceImpl2 in ServiceMap under "_default_impl_" with the
 * flag true. This single call is skipped entirely when id 28976, slot 2 yields a redirector. The
 * constructor checks slot 1 of the same id and forwards the instance.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.ConfigServiceImpl2;
import com.tencent.news.framework.entry.DefaultStateObserver;

public final class ServiceMapGenL3reddot {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28976, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(DefaultStateObserver.class, "_default_impl_", new APIMeta(DefaultStateObserver.class, ConfigServiceImpl2.class, true));
    }

    public ServiceMapGenL3reddot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28976, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
