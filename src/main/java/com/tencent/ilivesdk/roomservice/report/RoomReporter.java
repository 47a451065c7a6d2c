package com.tencent.ilivesdk.roomservice.report;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the room the user entered and the room heartbeats that fail, with the room's status;
 * once the user is leaving, heartbeat failures are no longer reported.
 */
public class RoomReporter {

    public static final String EVENT_ROOM_INFO = "room_info";
    public static final String EVENT_HEARTBEAT_FAIL = "room_heartbeat_fail";

    public final DataReporter dataReporter;
    public final RoomStatusInterface roomStatus;
    public volatile boolean leaving = false;

    public RoomReporter(DataReporter dataReporter, RoomStatusInterface roomStatus) {
        this.dataReporter = dataReporter;
        this.roomStatus = roomStatus;
    }

    public void setLeaving(boolean leaving) {
        this.leaving = leaving;
    }

    public void reportRoomInfo(RoomInfo2 roomInfo) {
        leaving = false;
        if (dataReporter == null || roomInfo == null || roomInfo.roomInfo == null) {
            return;
        }
        Map<String, String> params = roomParams(roomInfo.roomInfo);
        params.put("anchor_uin", roomInfo.anchorInfo == null ? "0" : String.valueOf(roomInfo.anchorInfo.uin));
        dataReporter.reportEvent(EVENT_ROOM_INFO, params, false);
    }

    public void reportHeartbeatFail(RoomDetail roomDetail, int errorCode, String errorMsg) {
        if (leaving || dataReporter == null || roomDetail == null) {
            return;
        }
        Map<String, String> params = roomParams(roomDetail);
        params.put("err_code", String.valueOf(errorCode));
        params.put("err_msg", errorMsg == null ? "" : errorMsg);
        dataReporter.reportEvent(EVENT_HEARTBEAT_FAIL, params, false);
    }

    private Map<String, String> roomParams(RoomDetail roomDetail) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(roomDetail.roomId));
        params.put("anchor_id", String.valueOf(roomDetail.anchorId));
        params.put("program_id", roomDetail.programId == null ? "" : roomDetail.programId);
        params.put("room_extra", roomStatus == null ? "" : String.valueOf(roomStatus.getRoomExtra()));
        return params;
    }
}
