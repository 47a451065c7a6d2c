package com.tencent.news.qnchannel.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 频道数据提供者接口
 * <p>
 * 提供频道数据的只读访问接口。
 * </p>
 *
 * @see ChannelController 频道控制器
 * @see ChannelStore 频道数据存储
 * @see ChannelPrefs 频道配置存储
 */
public interface ChannelDataProvider {

    /**
     * 获取频道版本号
     *
     * @return 频道版本号
     */
    int getDataVersion();

    //region 查询接口
    /**
     * 获取所有 Tab ID 列表
     *
     * @return Tab ID 列表，可能为 null
     */
    @Nullable
    List<String> getTabIds();

    /**
     * 获取当前 Tab ID
     *
     * @return 当前 Tab ID，可能为 null
     */
    @Nullable
    String getCurrentTab();

    //endregion

    /**
     * 获取推荐动作列表
     *
     * @return 推荐动作配置列表
     */
    List<? extends IChannelInfo> getRecommendAction();

    //region 查询接口
    /**
     * 查找指定频道信息
     *
     * @param channelId 频道 ID
     * @return 频道信息，未找到则返回 null
     */
    @Nullable
    IChannelInfo findChannel(String channelId);

    /**
     * 获取用户频道总数
     *
     * @return 用户频道总数
     */
    int getChannelCount();

    /**
     * 获取指定 Tab 下的分组信息
     *
     * @param tabId Tab ID
     * @return 分组信息，找不到则返回 null
     */
    @Nullable
    ChannelGroup getTabInfo(@ChannelTabId @NonNull String tabId);

    /**
     * 在指定 Tab 中查找频道信息
     *
     * @param tabId     Tab ID
     * @param channelId 频道 ID
     * @return 频道信息，未找到则返回 null
     */
    @Nullable
    IChannelInfo findChannelInTab(@ChannelTabId @NonNull String tabId,
                                  @NonNull String channelId);

    /**
     * 获取用户频道 ID 列表
     *
     * @return 用户频道 ID 列表，可能为 null
     */
    @Nullable
    List<String> getUserChannels();

    /**
     * 获取频道配置
     *
     * @return 频道配置
     */
    @NonNull
    ChannelConfig2 getUpdateSource();
    //endregion
}
