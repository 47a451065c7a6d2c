/*
 * Declares what a link-mic business service is given through setContext: the room id, a logger,
 * channel access both through a helper and directly, room status, and login state.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.roomstatus.RoomStatusInterface;

public interface LinkMicBizDependencies {
    long getRoomId();

    LogInterface getLogger();

    ChannelHelper getChannelHelper();

    ChannelApi getChannel();

    RoomStatusInterface getRoomStatus();

    LoginState getLoginInfo();
}
