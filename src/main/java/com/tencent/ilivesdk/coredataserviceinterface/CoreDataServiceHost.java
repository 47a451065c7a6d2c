package com.tencent.ilivesdk.coredataserviceinterface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * 实时数据服务向宿主取用的依赖: 通道, 推送, 日志, 当前房间与节目
 */
public interface CoreDataServiceHost {
    ChannelApi getChannel();

    LogInterface getLogger();

    String getProgramId();

    long getRoomId();

    ChannelHelper getChannelHelper();
}
