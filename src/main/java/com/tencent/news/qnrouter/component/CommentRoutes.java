/*
 * Registers three comment screens with the shared router, each path mapped to an activity class
 * name with third argument 1, and gives the reply list path the alias 304. When a patch redirector
 * exists for this method, it takes the call and none of this runs.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class CommentRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19007, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning here skips every registration below, so this method then adds neither the
            // paths nor the alias.
            return;
        }
        DefaultRouterComponent.getInstance().register("/comment/dialog", "com.tencent.news.module.comment.CommentDialogActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/comment/reply/float/list", "com.tencent.news.module.comment.FloatReplyContentListActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/comment/reply/list", "com.tencent.news.module.comment.ReplyContentListActivity", 1, null);
        // The alias refers to its target by the same string used in the register call above it, so
        // renaming the path means changing both lines.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("304"), "/comment/reply/list");
    }
}
