package com.tencent.ilivesdk.anchorrankservice_interface;

import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * Supplies the logger and channel helper that the rank service uses to log and register its push
 * handler.
 */
public interface AnchorRankServiceHost {

    LogInterface getLogger();

    ChannelHelper getChannelHelper();
}
