/*
 * Marker event with no data; its constructor only offers the call to a PatchRedirectCenter
 * redirector when one exists.
 */
package com.tencent.news.ui.my.profile.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserProfileClearEvent {

    public UserProfileClearEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4633, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
