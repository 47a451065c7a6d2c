package com.tencent.ilivesdk.trtcservice.interfaces;

/**
 * Room id and user info are set here alongside listener add and remove.
 */
public interface TRTCRoomListenerRegistry {

    void addListener(RoomListener listener);

    void removeListener(RoomListener listener);

    void setRoomId(long roomId);

    void setUserInfo(long uid, String nickName);

    interface RoomListener {

    }
}
