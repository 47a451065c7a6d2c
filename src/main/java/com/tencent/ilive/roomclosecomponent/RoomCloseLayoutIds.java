package com.tencent.ilive.roomclosecomponent;

import com.tencent.ilive.live_base.R;

/**
 * Layout of the room's close button.
 */
public final class RoomCloseLayoutIds {
    public static final int ROOM_CLOSE_LAYOUT = R.layout.live_room_close;
}
