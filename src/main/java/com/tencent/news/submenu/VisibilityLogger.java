/*
 * Forwards visibility log lines, such as the index adjustments made in
 * ChannelFilter.adjustIndexForHidden, to ChannelDataHelper.logEvent under the
 * "Operator/Visibility" tag unless a redirector takes the call.
 */
package com.tencent.news.submenu;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class VisibilityLogger {
    public static void log(String format, Object... message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21331, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, format, message);
            return;
        }
        ChannelDataHelper.logEvent("Operator/Visibility", format, message);
    }
}
