/*
 * Hands a listener and a play time to the PatchRedirectCenter redirector. When none exists, the
 * call does nothing and onPlayTime is not invoked.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PlayTimeNotifier {
    public static void notifyPlayTime(PlayProgressListener playProgressListener, long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26910, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, playProgressListener, time);
        }
    }
}
