package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Registers nothing itself; only a hot patch redirect may do work here.
 */
public final class NoopRouteModule {

    /**
     * Unlike the other modules there is no return after the redirect, but nothing follows, so the
     * outcome is the same either way.
     */
    public static final void registerRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30759, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        }
    }
}
