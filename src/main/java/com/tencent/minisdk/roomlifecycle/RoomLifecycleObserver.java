package com.tencent.minisdk.roomlifecycle;

/**
 * Told when the room is entered and left (see RoomLifecycleDispatcher).
 */
public interface RoomLifecycleObserver {
    void onEnterRoom();

    void onExitRoom();
}
