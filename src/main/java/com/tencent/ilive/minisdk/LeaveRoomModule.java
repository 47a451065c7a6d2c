/*
 * Takes an audience member out of a room: when the session is ready, it sends the exit
 * notification and then asks the room service to exit as audience, relaying the result to a
 * non-null callback. Without a RoomService it returns and the callback is never called.
 */
package com.tencent.ilive.minisdk;

import com.tencent.ilive.minicore.RoomSession;
import com.tencent.ilivesdk.roomservice_interface.RoomCallback;
import com.tencent.ilivesdk.roomservice_interface.RoomService;

/**
 * 离开房间时的统一模块类
 */
public class LeaveRoomModule extends RoomSession {

    public LeaveRoomModule(long sessionId) {
        super(sessionId, true);
    }

    @Override
    public void onRoomReady(RoomCallback callback) {
        notifyExitRoom();

        RoomService roomService = getService(RoomService.class);
        if (roomService == null) {
            return;
        }
        roomService.exitAsAudience(new RoomCallback() {
            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
