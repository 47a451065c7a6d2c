/*
 * The static init registers the good question routes, but first asks PatchRedirectCenter for a
 * redirector; a non-null one receives the call and registration does not happen.
 */
package com.tencent.news.L5qatemplete;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.GoodQuestionRoutes;

/**
 * Routers for module qatemplete.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12949, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Each call repeats the redirector lookup, so the choice between redirecting and registering
     * is made per call.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12949, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        GoodQuestionRoutes.registerGoodQuestionRoutes();
    }
}
