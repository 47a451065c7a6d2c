/*
 * Supplies HarvestServiceImpl.init with the channel, logger and channel helper it needs to
 * register its push handler.
 */
package com.tencent.ilivesdk.harvestservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

public interface HarvestHost
{

  ChannelApi getChannel();

  LogInterface getLogger();

  ChannelHelper getChannelHelper();
}
