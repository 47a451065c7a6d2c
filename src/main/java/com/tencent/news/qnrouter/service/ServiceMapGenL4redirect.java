/*
 * Registers the two redirect services in ServiceMap under the default key: URI checking through
 * RedirectImpl and intent resolution through IntentRedirectImpl. A redirector found for this
 * class's init replaces both registrations.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.redirect.api.UriRedirectChecker;
import com.tencent.news.redirect.api.IntentRedirectResolver;
import com.tencent.news.redirect.impl.IntentRedirectImpl;
import com.tencent.news.redirect.impl.RedirectImpl;

public final class ServiceMapGenL4redirect {
    public ServiceMapGenL4redirect() {
        // The constructor looks up index 1. When a redirector exists it gets this instance, and
        // since nothing follows, construction ends the same way either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19683, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19683, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(UriRedirectChecker.class, "_default_impl_", new APIMeta(UriRedirectChecker.class, RedirectImpl.class, true));
        ServiceMap.autoRegister(IntentRedirectResolver.class, "_default_impl_", new APIMeta(IntentRedirectResolver.class, IntentRedirectImpl.class, true));
    }
}
