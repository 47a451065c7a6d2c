/*
 * Serializable event that carries a UserProfile in a public field, for handing a refreshed profile
 * to its receivers.
 */
package com.tencent.news.ui.my.profile.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.profile.model.UserProfile;

import java.io.Serializable;

/**
 * refresh user profile event.
 *
 */
public class UserProfileRefreshEvent implements Serializable {

    public UserProfile profile;

    /**
     * With a redirector present the assignment is skipped and profile stays null.
     */
    public UserProfileRefreshEvent(UserProfile profile) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4632, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, profile);
            return;
        }
        this.profile = profile;
    }

}
