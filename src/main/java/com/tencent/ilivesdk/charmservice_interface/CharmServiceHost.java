/*
 * Supplies the charm service with the channel it sends queries on, the helper it registers its
 * push handler with, and its logger.
 */
package com.tencent.ilivesdk.charmservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

public interface CharmServiceHost {
    ChannelApi getChannel();
    ChannelHelper getRequestHelper();
    LogInterface getLogger();
}
