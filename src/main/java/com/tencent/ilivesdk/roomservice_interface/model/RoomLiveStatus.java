package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The live state of an entered room's programme, read from ProgramDetail.liveStatus
 * (3 not started yet / preview, 2 ended).
 */
public enum RoomLiveStatus {
    ROOM_LIVE_PREVIEW,
    ROOM_LIVE_END
}
