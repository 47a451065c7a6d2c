package com.tencent.ilivesdk.roomservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;

/**
 * What the room service needs from its host: logging, reporting, the room's status and the
 * channel to the room server.
 */
public interface RoomContext {
    LogInterface getLogger();

    DataReporter getDataReporter();

    RoomStatusInterface getRoomStatus();

    /** The channel the room's requests (room info, enter, heartbeat, leave) go through. */
    ChannelApi getChannel();
}
