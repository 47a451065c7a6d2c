package com.tencent.ilivesdk.avplayerservice_interface;

import com.tencent.ilivesdk.avplayerservice_interface.push.RoomStateNotice;

/**
 * Hears the room's live state changes (on the main thread).
 */
public interface RoomStateListener {
    void onRoomStateChanged(RoomStateNotice notice);
}
