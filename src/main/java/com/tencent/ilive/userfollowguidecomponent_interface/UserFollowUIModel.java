/*
 * Serializable view model for one user in the follow UI: several identifier strings, a nickname,
 * an avatar URL and whether the user is followed. All fields are public and mutable; the
 * constructor defers to a redirector when one is registered and otherwise leaves the strings null
 * and isFollowed false.
 */
package com.tencent.ilive.userfollowguidecomponent_interface;

import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UserFollowUIModel implements UIViewModel, Serializable {
    public static final int AVATAR = 1;
    public static final int FOLLOW = 1;
    public String coral_uid;
    public String coral_uin;
    public boolean isFollowed;
    public String logoUrl;
    public String media_id;
    public String suid;
    public String uid;
    public String userNick;

    public UserFollowUIModel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33103, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
