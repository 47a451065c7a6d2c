/*
 * Holds a mini play bar setting built from either a show flag or an action code. Each constructor
 * asks PatchRedirectCenter for a redirector by method number, 1 for the flag form and 3 for the
 * action form, and hands it the new instance and the argument when one exists.
 */
package com.tencent.news.audio.mediaplay.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MiniPlayBarConfig {

    public MiniPlayBarConfig(boolean showMiniBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23015, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, showMiniBar);
        }
    }

    public MiniPlayBarConfig(int action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23015, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, action);
        }
    }
}
