/*
 * Holds a title for the pan, which RoomAudienceAdapter.getPanConfig returns. The title stays null
 * unless set, or unless a redirector under key 33611 handles construction.
 */
package com.tencent.ilive.uicomponent.roomswitchui_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PanConfig {
    public String title;

    public PanConfig() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(33611, (short) 1);
        if (patchRedirector == null) {
            return;
        }
        patchRedirector.redirect((short) 1, this);
    }
}
