package com.tencent.ilivesdk.balanceservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * 余额服务向宿主取用的依赖
 */
public interface BalanceServiceHost {
    ChannelApi getChannel();

    LogInterface getLogger();
}
