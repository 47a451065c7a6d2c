/*
 * Marker event with no fields; construction only passes the call to a PatchRedirectCenter
 * redirector if one is returned.
 */
package com.tencent.news.ui.my.profile.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserProfileDefaultEvent {
    public UserProfileDefaultEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4631, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
