package com.tencent.livesdk.liveengine;

/**
 * What the live engine tells the page that shows its room.
 */
public final class LiveEngineCallbacks {
    private LiveEngineCallbacks() {
    }

    /** The room page, told when the room must be left (before or after it was entered). */
    public interface RoomListener {
        void exitRoom();

        void exitRoomAfterEnter();
    }
}
