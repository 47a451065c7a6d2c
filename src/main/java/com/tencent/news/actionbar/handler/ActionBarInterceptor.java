/*
 * Decides whether taps on the comment input are intercepted: false unless a registered redirector
 * returns a Boolean for the host.
 */
package com.tencent.news.actionbar.handler;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ActionBarInterceptor {

    public static boolean shouldInterceptInput(ActionBarHost host) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31164, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, host);
        }
        return false;
    }

}
