/*
 * Request passed to MiniCardAdapter.queryMiniCardInfo, pairing sender and target user records with
 * an int index. The constructor sets no field and only forwards the new object to a redirector
 * when one is returned.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MiniCardQueryInfo {
    public int index;
    public MiniCardUidInfo senderUidInfo;
    public MiniCardUidInfo targetUidInfo;

    public MiniCardQueryInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33270, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
