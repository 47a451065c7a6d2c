/*
 * Carries the user and the selected flag to MiniCardCallback.onClick. The constructor leaves both
 * unset and only forwards the new object to a redirector if PatchRedirectCenter supplies one.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface.callback;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FollowClickParams {
    public boolean selected;
    public MiniCardUidInfo uidInfo;

    public FollowClickParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33273, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
