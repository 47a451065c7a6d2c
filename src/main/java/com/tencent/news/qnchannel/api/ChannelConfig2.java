package com.tencent.news.qnchannel.api;

import java.util.List;
import java.util.Map;

/**
 * 频道配置：后台下发（或本地缓存）的全部频道分组与配置项（实现见 qnchannel.model.ChannelConfig）。
 */
public interface ChannelConfig2 {

    List<String> getUserChannels();

    List<IChannelInfo> getUserChannelsInfo();

    ChannelGroup getChannelGroup(@ChannelTabId String tabId);

    Map<String, String> getConfigMap();

    ChannelGroup getNormalChannelsGroup();

    List<IChannelInfo> getRecommendCity();

    List<IChannelInfo> getRecommendAction();

    boolean isDataInvalid();

    boolean triggerByUpload();

    void mergePersonalizedConfig(ChannelConfig2 newConfig);

    void setTriggerByUpload();

    int getVersion();

    int getRetCode();

    int getAdCode();
}
