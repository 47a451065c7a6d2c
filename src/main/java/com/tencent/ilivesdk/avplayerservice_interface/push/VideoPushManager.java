package com.tencent.ilivesdk.avplayerservice_interface.push;

import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * The room that the video state services follow, and the push channel and log they use.
 */
public interface VideoPushManager {
    ChannelHelper getChannelHelper();

    LogInterface getLogger();

    /** The room's current program, null before the room is known. */
    String getProgramId();

    /** 0 before the room is known. */
    long getRoomId();

    int getRoomType();
}
