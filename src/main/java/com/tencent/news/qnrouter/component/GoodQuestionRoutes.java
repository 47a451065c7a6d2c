/*
 * Registers the single path /hot/qa/good/templete in the DefaultRouterComponent singleton with
 * third argument 1, unless a redirector is returned for this method.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class GoodQuestionRoutes {
    public static final void registerGoodQuestionRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12978, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning skips the one register call, so the path stays unregistered by this
            // method.
            return;
        }
        DefaultRouterComponent.getInstance().register("/hot/qa/good/templete", "com.tencent.news.qa.templete.view.GoodQuestionTempletePage", 1, null);
    }
}
