/*
 * Drives an audience member into a live room through the room service and, on success, switches on
 * the surrounding features. joinRoom is the full path: enterRoom, then video push is enabled, the
 * session's enter notification is sent, the caller's callback runs, and then scene reporting, room
 * push and a codec capability refresh follow. onRoomReady instead switches push off, sends the
 * exit notification and asks the room service to announce entry with the enter info it already
 * holds; switchRoom only re-enters. Each step looks services up through getService, and when
 * RoomService is absent these calls return without ever calling the callback.
 */
package com.tencent.ilive.minisdk;

import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilive.minicore.RoomSession;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateService;
import com.tencent.ilivesdk.playercodeccapabilityservice_interface.PlayerCodecCapabilityService;
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService;
import com.tencent.ilivesdk.roomservice_interface.RoomCallback;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;

/**
 * 进入房间时的统一模块类
 */
public class EnterRoomModule extends RoomSession {

    public EnterRoomModule(long sessionId) {
        super(sessionId, false);
    }

    /**
     * Push is switched off and an exit notification is sent before entry is re-announced. The
     * caller's callback is relayed only if it is non-null, and it is never called when RoomService
     * is absent.
     */
    @Override
    public void onRoomReady(RoomCallback callback) {
        setPushEnabled(false);
        notifyExitRoom();

        RoomService roomService = getService(RoomService.class);
        if (roomService == null) {
            return;
        }
        roomService.notifyEnterRoom(roomService.getEnterRoomInfo(), new RoomCallback() {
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

    public void joinRoom(EnterRoomInfo enterInfo, RoomCallback callback) {
        reportRoomStatus(false);
        // 进入房间
        RoomService roomService = getService(RoomService.class);
        if (roomService != null) {
            roomService.enterRoom(enterInfo, new RoomCallback() {
                @Override
                public void onFail(int errCode, String errMsg) {
                    if (callback != null) {
                        callback.onFail(errCode, errMsg);
                    }
                }

                @Override
                public void onSuccess() {
                    // Push and the enter notification happen only after the server accepts entry,
                    // so a failed enterRoom leaves push in whatever state it already had.
                    setPushEnabled(true);
                    notifyEnterRoom();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    // These steps run after the caller's onSuccess returns, so the caller sees
                    // success before scene parameters, room push and the codec refresh are
                    // applied; an entry made with fromSwitch skips the room push call.
                    reportSceneStatus(roomService);
                    if (!enterInfo.fromSwitch) {
                        getService(RoomPushService.class).onRoomPush(enterInfo.pushType, enterInfo.roomId, enterInfo.streamId, enterInfo.extra);
                    }
                    getService(PlayerCodecCapabilityService.class).refresh();
                }
            });
        }
    }

    /**
     * Unlike joinRoom, the callback goes straight to enterRoom, so no push change, notification,
     * scene report or codec refresh happens here.
     */
    public void switchRoom(EnterRoomInfo info, RoomCallback callback) {
        RoomService roomService = getService(RoomService.class);
        if (roomService != null) {
            roomService.enterRoom(info, callback);
        }
    }

    /**
     * Does nothing when no VideoStateService is registered.
     */
    public final void setPushEnabled(boolean enable) {
        VideoStateService videoStateService = getService(VideoStateService.class);
        if (videoStateService != null) {
            videoStateService.setVideoPushEnabled(enable);
        }
    }

    /**
     * Writes nothing if the room service, its room info, the inner roomInfo or the status service
     * is absent. Otherwise it records the scene as audInRoom, the anchor and room fields as
     * strings, and roomMode as the fixed "0".
     */
    public final void reportSceneStatus(RoomService roomService) {
        RoomStatusInterface roomStatusInterface = getService(RoomStatusInterface.class);
        if (roomService == null || roomService.getRoomInfo() == null || roomService.getRoomInfo().roomInfo == null || roomStatusInterface == null) {
            return;
        }
        roomStatusInterface.putParam("reportScene", "audInRoom");
        RoomInfo2 roomInfo = roomService.getRoomInfo();
        roomStatusInterface.putParam("AnchorClientType", String.valueOf(roomInfo.anchorInfo.clientType));
        roomStatusInterface.putParam("anchor", String.valueOf(roomInfo.anchorInfo.uid));
        roomStatusInterface.putParam("explicitId", String.valueOf(roomInfo.anchorInfo.explicitId));
        roomStatusInterface.putParam("roomId", String.valueOf(roomInfo.roomInfo.roomId));
        roomStatusInterface.putParam("programId", roomInfo.roomInfo.programId);
        roomStatusInterface.putParam("roomType", String.valueOf(roomInfo.roomInfo.roomType));
        roomStatusInterface.putParam("roomMode", "0");
    }
}
