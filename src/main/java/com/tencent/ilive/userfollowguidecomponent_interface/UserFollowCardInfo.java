/*
 * Carries the arguments for showing a follow card: the mini-card user identity and a source tag.
 * The constructor hands off to a redirector when one is registered; both fields start null.
 */
package com.tencent.ilive.userfollowguidecomponent_interface;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UserFollowCardInfo {
    public MiniCardUidInfo cardUidInfo;
    public String sourceTag;

    public UserFollowCardInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33099, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
