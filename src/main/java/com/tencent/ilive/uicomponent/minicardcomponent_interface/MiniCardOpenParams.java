/*
 * Mutable holder passed to MiniCardComponent.openMiniCard with the card's user and click origin.
 * The constructor assigns neither field; if PatchRedirectCenter returns a redirector, it only
 * hands that redirector the new object.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MiniCardOpenParams {
    public MiniCardClickFrom clickFrom;
    public MiniCardUidInfo uidInfo;

    public MiniCardOpenParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33264, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
