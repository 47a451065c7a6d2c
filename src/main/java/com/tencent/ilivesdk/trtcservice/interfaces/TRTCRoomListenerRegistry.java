package com.tencent.ilivesdk.trtcservice.interfaces;

/**
 * Room id and user info are set here alongside listener add and remove.
 */
public interface TRTCRoomListenerRegistry {

    void addListener(RoomListener listener);

    void removeListener(RoomListener listener);

    void setRoomId(long roomId);

    void setUserInfo(long uid, String nickName);

    /** Stops pulling the given user's stream in a sub room. */
    void stopSubRoomStream(long roomId, String userId);

    /** Leaves a sub room (a linked anchor's room). */
    void exitSubRoom(long roomId);

    interface RoomListener {

    }
}
