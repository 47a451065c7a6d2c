package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * This is the room business module base for link-mic audio and video. It keeps whether the room
 * allows link-mic (micEnabled, read from the room's status when the room is entered), and has its
 * subclasses register their event observers (registerEventObservers) in the module's
 * onRegisterEvents step.
 */
public class BaseLinkMicAVModule extends RoomBizModule {
    /** Whether the room allows link-mic, as the room's status says on entering. */
    public boolean micEnabled;

    public BaseLinkMicAVModule() {
        // The constructor does nothing beyond the optional redirect.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(14069, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onRegisterEvents() {
        super.onRegisterEvents();
        registerEventObservers();
    }

    /** The subclass subscribes to the page's events here. */
    public void registerEventObservers() {
    }

    @Override
    public void onRoomEntered(boolean isFirst) {
        super.onRoomEntered(isFirst);
        RoomStatusInterface roomStatus = getServices() == null ? null : getServices().getService(RoomStatusInterface.class);
        micEnabled = roomStatus != null && roomStatus.isLinkEnabled();
    }

    /** The anchor's link-mic with another anchor started (isLink true) or ended. */
    public void onAnchorLinkChanged(boolean isLink) {
    }
}
