/*
 * Sends topic video log lines to LogFacade.logFormatted under the tag "TopicVideoLog"; log always
 * passes trace as false, while logImpl lets the caller choose.
 */
package com.tencent.news.topic.topic.videofragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;

public class TopicVideoLog {
    public static void log(String format, Object... params) {
        // When a patch redirector is registered for this method, the call goes to it and local
        // logging is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9031, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, format, params);
            return;
        }
        logImpl(false, format, params);
    }

    public static void logImpl(boolean trace, String format, Object... params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9031, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Boolean.valueOf(trace), format, params});
            return;
        }
        // Format and params are handed over unformatted, so formatting happens in LogFacade.
        LogFacade.logFormatted(trace, "TopicVideoLog", format, params);
    }
}
