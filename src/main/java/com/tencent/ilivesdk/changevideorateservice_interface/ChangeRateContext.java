/*
 * Declares what a video rate service needs from its host: a channel helper, an app id and a
 * logger.
 */
package com.tencent.ilivesdk.changevideorateservice_interface;

import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

public interface ChangeRateContext {

    ChannelHelper getChannelHelper();

    String getAppId();

    LogInterface getLogger();
}
