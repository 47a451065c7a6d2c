/*
 * Static fatal-log helpers that only delegate to a registered redirector; without one,
 * readFatalLog returns an empty string and writeFatalLog does nothing, and neither touches the
 * host.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class FatalLogUtils {
    public static String readFatalLog(FatalLogHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30184, (short) 2);
        if (redirector != null) {
            // The result is cast to String, so the redirector must return a String or null.
            return (String) redirector.redirect((short) 2, host);
        }
        return "";
    }

    public static void writeFatalLog(FatalLogHost host, String log) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30184, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, host, log);
        }
    }
}
