package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.ilive.audiencepages.room.events.AudHideCompEvent;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilivesdk.roomcomponenthiderservice_interface.RoomComponentHiderService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import org.json.JSONObject;

/**
 * On each visibility change, asks the hider service for the room's component-hide state and
 * rebroadcasts it on the event bus.
 */
public class AudComponentHiderModule extends RoomBizModule {

    public AudComponentHiderModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13414, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13414, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, z);
            return;
        }
        super.onVisibilityChanged(z);
        // The request is keyed by roomId and subRoomId, read fresh from the room identity on every
        // call, so a request goes out each time visibility changes, whether the room is shown or
        // hidden.
        // The news room has no sub rooms: the room itself is asked for under both ids.
        long roomId = getRoomDataStore().getRoomDetail().roomId;
        getLiveCase().getService(RoomComponentHiderService.class).requestComponentState(roomId, roomId, new RoomComponentHiderService.HideStateCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13413, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudComponentHiderModule.this);
                }
            }

            @Override
            public void onStateReceived(JSONObject jSONObject) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13413, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, jSONObject);
                    return;
                }
                // A null state produces no event, so listeners keep their previous state.
                if (jSONObject == null) {
                    return;
                }
                AudHideCompEvent audHideCompEvent = new AudHideCompEvent();
                audHideCompEvent.state = jSONObject;
                // send is used here, while the chat-room module uses post.
                AudComponentHiderModule.this.getEventBus().send(audHideCompEvent);
            }
        });
    }
}
