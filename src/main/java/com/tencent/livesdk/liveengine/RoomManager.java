package com.tencent.livesdk.liveengine;

/**
 * The live engine's room manager: keeps the room page's listener and tells it when the room is to
 * be left.
 */
public class RoomManager {
    public volatile LiveEngineCallbacks.RoomListener roomListener;

    public void setRoomListener(LiveEngineCallbacks.RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public LiveEngineCallbacks.RoomListener getRoomListener() {
        return roomListener;
    }

    /**
     * Leaves the room: before it was entered (entered false) or after. Returns 0 when the room
     * listener took the exit, -1 when there is no listener.
     */
    public int exitRoom(boolean entered) {
        LiveEngineCallbacks.RoomListener listener = roomListener;
        if (listener == null) {
            return -1;
        }
        if (entered) {
            listener.exitRoomAfterEnter();
        } else {
            listener.exitRoom();
        }
        return 0;
    }
}
