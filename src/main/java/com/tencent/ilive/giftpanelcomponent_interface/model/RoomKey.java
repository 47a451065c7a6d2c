/*
 * Identifies a room by its id alone and is what QueryAllGiftCallback.onFailure passes back. roomId
 * is 0 until set.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoomKey {
    public long roomId;

    public RoomKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33443, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
