/*
 * Writes formatted comment-module messages through LogFacade under the tag NewsComment.
 */
package com.tencent.news.module.comment.binder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.text.StringUtil;

public class CommentLog {
    private static final String TAG = "NewsComment";

    public static void logInfo(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18405, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, format, args);
            return;
        }
        // formatSafe builds the message from the format and its arguments, and the result is
        // logged at warning level despite the method's name.
        LogFacade.warnMessage(TAG, StringUtil.formatSafe(format, args));
    }
}
