package com.tencent.minisdk.roomlifecycle;

/**
 * Tells its observers when the room is entered and left (the room's engine is one).
 */
public interface RoomLifecycleDispatcher {
    void addObserver(RoomLifecycleObserver observer);
}
