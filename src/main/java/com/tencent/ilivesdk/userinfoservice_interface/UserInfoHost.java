package com.tencent.ilivesdk.userinfoservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * What the user info service needs from its host: the channel its requests go over, the app's
 * info and logging.
 */
public interface UserInfoHost {
    ChannelApi getChannel();

    GeneralInfo getAppInfo();

    LogInterface getLogger();
}
