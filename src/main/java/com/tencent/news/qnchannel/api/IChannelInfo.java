package com.tencent.news.qnchannel.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * 频道信息：频道 ID、名称、展示类型，以及角标、红点、城市、实体和用户数据
 */
public interface IChannelInfo {

    @NonNull
    String getOriginJson();

    void setOriginJson(@NonNull String originJson);

    int getAdCode();

    @Nullable
    IIconStyle getBarIcon();

    String getChannelKey();

    void setChannelKey(@NonNull String channelKey);

    String getChannelName();

    void setChannelName(@Nullable String channelName);

    int getChannelShowType();

    void setChannelShowType(int channelShowType);

    @ChannelState
    int getChannelState();

    int getChannelStatus();

    @Nullable
    String getChannelWebUrl();

    @Nullable
    ICityInfo getCity();

    @Nullable
    IEntityInfo getEntityInfo();

    @Nullable
    Map<String, String> getExtraInfo();

    int getMinVersion();

    @Nullable
    IRedDotInfo getRedDot();

    @Nullable
    String getRefreshWord();

    @Nullable
    List<IChannelInfo> getSubChannels();

    @Nullable
    IUserChannelData getUserData();
}
