/*
 * Takes an edit-mode flag in its constructor but keeps no state, so the flag reaches nothing
 * unless a redirector is registered.
 */
package com.tencent.news.submenu.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SubmenuEvent {

    public SubmenuEvent(boolean isEditModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29151, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, isEditModel);
        }
    }
}
