package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The programme shown in a room: its id and live status (2 ended, 3 not started, 4 live).
 */
public class ProgramDetail {
    public String programId;
    public int liveStatus;

    @Override
    public String toString() {
        return "ProgramDetail{programId=" + programId + ", liveStatus=" + liveStatus + "}";
    }
}
