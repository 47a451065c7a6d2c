package com.tencent.ilivesdk.floatheartservice_interface;

import com.tencent.falco.base.libapi.channel.ChannelApi;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.log.LogInterface;

import org.json.JSONObject;

/**
 * 点赞(飘爱心)服务向宿主取用的依赖: 房间, 主播, 节目, 通道与推送, 网络, 上报, 日志
 */
public interface FloatHeartServiceContext {

    long getRoomId();

    long getAnchorId();

    String getProgramId();

    /** 爱心素材的配置(keyPrefix与keySuffixArray), 没有时用内置的素材 */
    JSONObject getExtraJson();

    ChannelHelper getChannelHelper();

    ChannelApi getChannel();

    DataReporter getDataReport();

    HttpInterface getHttp();

    LogInterface getLogger();
}
