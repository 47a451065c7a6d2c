package com.tencent.ilivesdk.minicardservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * 资料卡服务向宿主取用的依赖
 */
public interface MiniCardServiceCallback {
    ChannelApi getChannel();

    LogInterface getLogger();
}
