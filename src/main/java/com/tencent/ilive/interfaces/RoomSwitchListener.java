/*
 * Callbacks to switch to a target room with a Runnable, toggle loading, and report the new index
 * and completion.
 */
package com.tencent.ilive.interfaces;

import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;

public interface RoomSwitchListener {
    boolean switchRoom(Runnable delayTask, RoomSwitchParams targetRoomInfo);
    void setLoading(boolean show);
    void onRoomChanged(int currentIndex);
    void onRoomSwitchFinished();
}
