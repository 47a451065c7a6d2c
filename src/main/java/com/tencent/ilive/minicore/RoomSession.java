/*
 * Base for one room visit. The constructor obtains a RoomEngine from MiniCore, and service and
 * live-case lookups go through that engine, so getService searches Room, then User, then Live
 * services. Subclasses implement onRoomReady, and destroy returns the engine to MiniCore for
 * teardown.
 */
package com.tencent.ilive.minicore;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.roomservice_interface.RoomCallback;
import com.tencent.minisdk.livecase.LiveCase;

public abstract class RoomSession {

    public RoomEngine roomEngine;


    public RoomSession(long roomId, boolean anchor) {
        this.roomEngine = MiniCore.createRoomEngine(roomId, anchor);
    }

    public void destroy() {
        if (roomEngine != null) {
            // The field is not cleared, so a second destroy reaches the log-only branch of
            // destroyRoomEngine.
            MiniCore.destroyRoomEngine(roomEngine);
        }
    }

    @SuppressWarnings("unused")
    public <T extends LiveCase> T getLiveCase(Class<T> clazz) {
        return roomEngine.getLiveCase(clazz);
    }

    @Nullable
    public <T extends Component2> T getService(Class<T> serviceClass) {
        return roomEngine.getService(serviceClass);
    }

    public void reportRoomStatus(boolean anchor) {
        // When no RoomStatusInterface resolves through the chain, nothing is reported.
        RoomStatusInterface roomStatusInterface = getService(RoomStatusInterface.class);
        if (roomStatusInterface != null) {
            roomStatusInterface.updateRoomStatus(System.currentTimeMillis(), anchor ?
                    RoomStatusInterface.LiveRoomType.ANCHOR :
                    RoomStatusInterface.LiveRoomType.AUDIENCE);
        }
    }

    /** The session's room step (entering or leaving) runs; its outcome goes to callback. */
    public abstract void onRoomReady(RoomCallback callback);

    public void notifyEnterRoom() {
        if (roomEngine != null) {
            roomEngine.notifyEnterRoom();
        }
    }

    public void notifyExitRoom() {
        if (roomEngine != null) {
            roomEngine.notifyExitRoom();
        }
    }
}
