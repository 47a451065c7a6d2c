package com.tencent.ilivesdk.roomservice;

import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.roomservice_interface.RoomContext;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;

/**
 * Keeps the room status in step with the room entered: its id (the room type stays as it is)
 * and its program, until released.
 */
public class ButtonBinder {

    public static final String PARAM_PROGRAM_ID = "program_id";

    public final RoomContext roomContext;
    public RoomDetail roomDetail;

    public ButtonBinder(RoomContext roomContext) {
        this.roomContext = roomContext;
    }

    public void setRoomDetail(RoomDetail roomDetail) {
        this.roomDetail = roomDetail;
        RoomStatusInterface roomStatus = roomContext == null ? null : roomContext.getRoomStatus();
        if (roomStatus == null || roomDetail == null) {
            return;
        }
        roomStatus.reset(roomDetail.roomId, roomStatus.getRoomType());
        roomStatus.putParam(PARAM_PROGRAM_ID, roomDetail.programId);
    }

    public void release() {
        roomDetail = null;
    }
}
