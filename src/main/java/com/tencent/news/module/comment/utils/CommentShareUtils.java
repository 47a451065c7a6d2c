/*
 * Two static hooks that pass their arguments to the patch redirector when one is present and
 * otherwise return without doing anything.
 */
package com.tencent.news.module.comment.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class CommentShareUtils {

    // Only a hot-fix patch can give this method behaviour.
    public static void dispatchAction(CommentActionHandler.CommentActionListener commentActionListener) {
        // The two methods use separate indices under the same key, so each can be overridden on
        // its own.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18592, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) commentActionListener);
        }
    }

    // Only a hot-fix patch can give this method behaviour.
    public static void dispatchOperation(CommentActionHandler.CommentActionListener commentActionListener, String str, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18592, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, commentActionListener, str, Integer.valueOf(i));
        }
    }
}
