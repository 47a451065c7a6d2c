package com.tencent.news.qnchannel.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 频道数据存储接口
 * <p>
 * 负责频道数据的读取与修改，支持通过监听器感知数据变化
 * </p>
 *
 * @see ChannelDataProvider 频道数据提供者
 * @see ChannelConfig2 频道配置变更监听器
 */
public interface ChannelStore {
    /**
     * 获取频道版本号
     *
     * @return 版本号
     */
    int getVersion();

    /**
     * 获取用户频道总数
     *
     * @return 用户频道总数
     */
    int getChannelCount();

    /**
     * 获取推荐动作列表
     *
     * @return 推荐动作配置列表
     */
    List<? extends IChannelInfo> getRecommendAction();

    //region 查询接口
    /**
     * 获取用户订阅的所有频道列表
     *
     * @return 用户频道信息列表（非 null）
     */
    @NonNull
    List<IChannelInfo> getUserChannelsInfo();

    /**
     * 查找指定频道信息
     *
     * @param channelId 频道 ID
     * @return 频道信息，未找到则返回 null
     */
    @Nullable
    IChannelInfo findChannel(String channelId);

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
    //endregion

    //region 监听器管理
    /**
     * 添加频道配置监听器
     *
     * @param listener 频道配置监听器
     */
    void addListener(@NonNull ChannelConfig2 listener);

    /**
     * 移除频道配置监听器
     *
     * @param listener 要移除的频道配置监听器
     */
    void removeListener(@NonNull ChannelConfig2 listener);

    /**
     * 添加变更监听
     *
     * @param listener 变更监听器
     */
    void addChangeListener(@NonNull ChannelConfig2 listener);

    /**
     * 移除变更监听
     * <p>
     * 移除由 {@link #addChangeListener(ChannelConfig2)} 注册的监听器。
     * </p>
     *
     * @param listener 要移除的变更监听器
     */
    void removeChangeListener(@NonNull ChannelConfig2 listener);

    /**
     * 设置默认监听器
     *
     * @param listener 默认监听器
     */
    void setDefaultListener(@NonNull ChannelConfig2 listener);

    //endregion

    //region 数据更新
    /**
     * 设置指定 Tab 下的频道数据
     *
     * @param tabId       Tab ID
     * @param channelInfo 频道信息，可为 null
     */
    void setChannelInfo(@ChannelTabId @Nullable String tabId,
                        @Nullable IChannelInfo channelInfo);

    /**
     * 设置指定 Tab 的分组信息
     *
     * @param tabId Tab ID
     * @param tab   分组信息
     */
    void setTabInfo(@ChannelTabId @Nullable String tabId,
                    @Nullable ChannelGroup tab);
    //endregion

    //region 数据删除接口

    /**
     * 移除频道 Tab
     *
     * @param tabId 要移除的 Tab ID
     */
    void removeTab(@ChannelTabId @Nullable String tabId);

    //endregion

    //region 查询接口

    /**
     * 检查指定 Tab 下是否包含指定频道
     *
     * @param tabId     Tab ID
     * @param channelId 频道 ID
     * @return true（存在），false（不存在）
     */
    boolean containsChannel(@ChannelTabId @Nullable String tabId,
                            @Nullable String channelId);

    //endregion
}
