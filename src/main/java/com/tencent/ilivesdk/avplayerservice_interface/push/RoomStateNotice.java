package com.tencent.ilivesdk.avplayerservice_interface.push;

/**
 * A change of the room's live state: 9 the room is live, -2 it is not.
 */
public class RoomStateNotice {
    public int roomState;
}
