/*
 * Runs this module's route setup when init is called, unless a hotfix redirector found under this
 * class's id takes the call. The constructor asks for index 1 of that id and init asks for index
 * 2.
 */
package com.tencent.news.L3bizbaseapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.BizBaseRouteModule;

/**
 * Entry point that initializes this module's router registrations.
 */
@Keep
@SuppressWarnings("unused")
public final class RouterEntry {

    public RouterEntry() {
        // a loaded hotfix patch may take over this call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30344, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30344, (short) 2);
        // With a non-null redirector, the early return hands the whole call to the patch, so
        // BizBaseRouteModule.registerRoutes is skipped for that call.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        BizBaseRouteModule.registerRoutes();
    }
}
