package com.tencent.ilive.pages.room;

import com.tencent.ilivesdk.roomservice_interface.model.AnchorInfo;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;

/**
 * The state that the modules of one room page share beside the room's data: one per
 * RoomDataStore, kept in its extras (see {@link #of}).
 */
public class RoomBizContext {
    public static final String KEY = "room_biz_context";

    public final RoomDataStore dataStore;
    public final RoomState roomState = new RoomState();

    public RoomBizContext(RoomDataStore dataStore) {
        this.dataStore = dataStore;
    }

    /** The context of the room whose data is dataStore, made on first use. */
    public static RoomBizContext of(RoomDataStore dataStore) {
        return (RoomBizContext) dataStore.extras.computeIfAbsent(KEY, key -> new RoomBizContext(dataStore));
    }

    public RoomState getRoomState() {
        return roomState;
    }

    /** The entered room's anchor, from the room info the page holds (null before it is loaded). */
    public AnchorInfo getAnchorInfo() {
        return dataStore.roomInfo == null ? null : dataStore.roomInfo.anchorInfo;
    }

    /** What the room was entered with; null until the page sets it. */
    public EnterRoomInfo getEnterRoomInfo() {
        return dataStore.enterRoomInfo;
    }

    /**
     * The page's state as the modules change it: swiped is true while the screen is swiped clear,
     * active while the room's chat room case runs (see setRoomActive).
     */
    public static class RoomState {
        public boolean swiped;
        public boolean active;

        public void setRoomActive(boolean active) {
            this.active = active;
        }

        public boolean isRoomActive() {
            return active;
        }
    }
}
