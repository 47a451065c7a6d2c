package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * This is the room business module base for link-mic audio and video. It adds no behaviour of its
 * own.
 */
public class BaseLinkMicAVModule extends RoomBizModule {
    public BaseLinkMicAVModule() {
        // The constructor does nothing beyond the optional redirect.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(14069, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }
}
