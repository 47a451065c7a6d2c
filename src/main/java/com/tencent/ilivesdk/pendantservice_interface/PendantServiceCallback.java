package com.tencent.ilivesdk.pendantservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * What the pendant service takes from its host: the channel it pulls through, the room push it
 * listens to, the log and the current room.
 */
public interface PendantServiceCallback {
    ChannelApi getChannel();

    LogInterface getLogger();

    /** The current room, 0 before a room is entered. */
    long getRoomId();

    ChannelHelper getChannelHelper();
}
