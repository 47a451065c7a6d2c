/*
 * Gives the app status's session id as text; when PatchRedirectCenter returns a redirector, that
 * redirector's result is returned instead.
 */
package com.tencent.news.session;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.platform.api.IAppStatusKt;

public class AppStatusText {
    public static String getAppStatusText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32831, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        // Concatenating with an empty string yields the id's text, and the word null for a null
        // reference.
        return "" + IAppStatusKt.getAppStatus().sessionId();
    }
}
