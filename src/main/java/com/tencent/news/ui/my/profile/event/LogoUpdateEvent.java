/*
 * Wraps a UserLogoUpdateResponse in an event object that carries the response in a public field
 * for whoever receives the event.
 */
package com.tencent.news.ui.my.profile.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.profile.model.UserLogoUpdateResponse;

/**
 * user logo update result.
 *
 */
public class LogoUpdateEvent {

    public UserLogoUpdateResponse response;

    /**
     * When PatchRedirectCenter returns a redirector, the call is handed to it and the body is
     * skipped, so response stays null.
     */
    public LogoUpdateEvent(UserLogoUpdateResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, response);
            return;
        }
        this.response = response;
    }
}
