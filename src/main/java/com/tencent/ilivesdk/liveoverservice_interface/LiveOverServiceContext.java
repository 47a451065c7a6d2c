/*
 * Gives the harvest query service its packet channel and its logger.
 */
package com.tencent.ilivesdk.liveoverservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.log.LogInterface;

public interface LiveOverServiceContext {
    ChannelApi getChannel();
    LogInterface getLogger();
}
