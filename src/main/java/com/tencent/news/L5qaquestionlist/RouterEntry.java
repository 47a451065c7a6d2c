/*
 * Calls QuestionListRoutes.registerQuestionListRoutes from the static init, unless
 * PatchRedirectCenter supplies a redirector for that method, which then takes the call. The Keep
 * annotation stops code shrinking from removing or renaming the class.
 */
package com.tencent.news.L5qaquestionlist;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.QuestionListRoutes;

/**
 * Routers for module qaquestionlist.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12790, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * When a redirector is present, registration is skipped entirely because of the early return.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12790, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        QuestionListRoutes.registerQuestionListRoutes();
    }
}
