/*
 * Forwards an event code to a redirector registered under id 18637; without one, report does
 * nothing.
 */
package com.tencent.news.module.comment.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CommentReporter {
    public static void report(String eventCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18637, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, eventCode);
        }
    }
}
