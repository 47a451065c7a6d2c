package com.tencent.ilivesdk.supervisionservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilivesdk.userinfoservice_interface.UserInfoService;

/**
 * What the supervision parts take from their host: the logger, the channel for requests, a
 * helper for the pushes each part listens to, and the signed-in account.
 */
public interface SupervisionContext {
    LogInterface getLogger();

    ChannelApi getChannel();

    ChannelHelper getChannelHelper();

    UserInfoService getAccount();
}
