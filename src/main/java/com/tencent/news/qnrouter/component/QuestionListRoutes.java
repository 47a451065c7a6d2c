/*
 * Registers /hot/qa/question/list twice in the DefaultRouterComponent singleton, with third
 * argument 1 and then 2 and with different class names. It adds the alias from "90091" after each
 * registration, and a returned redirector replaces all four calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class QuestionListRoutes {
    public static final void registerQuestionListRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(12886, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/hot/qa/question/list", "com.tencent.news.qa.questionlist.view.QuestionListActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90091"), "/hot/qa/question/list");
        // This is the same path as above with a different class. The alias string repeats after
        // it, so the alias-path pair is passed to addAlias twice.
        DefaultRouterComponent.getInstance().register("/hot/qa/question/list", "com.tencent.news.qa.questionlist.view.QuestionListFragment", 2, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90091"), "/hot/qa/question/list");
    }
}
