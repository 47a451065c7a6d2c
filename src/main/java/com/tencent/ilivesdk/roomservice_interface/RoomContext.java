package com.tencent.ilivesdk.roomservice_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;

/**
 * What the room service needs from its host: logging, reporting and the room's status.
 */
public interface RoomContext {
    LogInterface getLogger();

    DataReporter getDataReporter();

    RoomStatusInterface getRoomStatus();
}
