package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 频道配置数据存取接口
 * <p>
 * 提供频道版本、用户频道、城市选择、默认频道以及频道访问状态等数据的读写
 * </p>
 */
public interface ChannelPrefs {
    //region 频道配置相关
    /**
     * 获取频道缓存版本号
     *
     * @return 频道缓存版本号
     */
    int getChannelCacheVersion();

    /**
     * 设置频道缓存版本号
     *
     * @param value 新的版本号
     */
    void setChannelVersion(int value);
    //endregion

    //region 用户频道管理
    /**
     * 获取用户订阅的频道 ID 列表
     *
     * @return 用户订阅的频道ID列表，可能为 null
     */
    @Nullable
    List<String> getUserChannels();

    /**
     * 设置用户订阅的频道 ID 列表
     *
     * @param list 用户订阅的频道ID列表
     */
    void setUserChannels(List<String> list);

    /**
     * 清除用户订阅的频道列表
     */
    void clearUserChannels();
    //endregion

    //region 城市选择相关
    /**
     * 设置当前选中的城市
     *
     * @param city 城市名称，可为 null
     */
    void setCity(@Nullable String city);

    /**
     * 获取当前选中的城市
     *
     * @return 已选城市名称
     */
    String getSelectedCity();

    /**
     * 获取推荐的城市名称
     *
     * @return 推荐城市名称
     */
    String getRecommendCity();
    //endregion

    //region 默认频道相关
    /**
     * 获取默认频道列表
     *
     * @return 默认频道列表
     */
    List<String> getDefaultChannels();

    /**
     * 设置默认频道列表
     *
     * @param list 默认频道列表
     */
    void setDefaultChannels(List<String> list);
    //endregion

    //region 频道访问状态
    /**
     * 获取当前选中的频道 ID
     *
     * @return 当前选中的频道ID
     */
    String getCurrentChannelId();

    /**
     * 设置当前选中的频道 ID
     *
     * @param channelId 频道ID
     */
    void setCurrentChannelId(String channelId);

    /**
     * 获取指定频道 ID 的排序索引
     *
     * @param channelId 频道ID
     * @return 频道索引
     */
    int getChannelIndex(String channelId);

    /**
     * 设置指定频道 ID 的排序索引
     *
     * @param channelId 频道ID
     * @param index     目标索引位置
     */
    void setChannelIndex(String channelId, int index);

    /**
     * 保存频道时间戳
     *
     * @param channelId 频道ID
     * @param timestamp 时间戳
     */
    void saveTimestamp(String channelId, long timestamp);

    /**
     * 获取频道时间戳
     *
     * @param channelId 频道ID
     * @return 时间戳
     */
    long getTimestamp(String channelId);

    /**
     * 获取隐藏频道列表
     *
     * @return 隐藏频道列表
     */
    List<String> getHiddenChannels();

    /**
     * 设置隐藏频道列表
     *
     * @param list 隐藏频道列表
     */
    void setHiddenChannels(List<String> list);

    /**
     * 判断频道是否可见
     *
     * @param channelId 频道ID
     * @return true 表示频道可见，false 表示频道已隐藏
     */
    boolean isChannelVisible(String channelId);
    //endregion

    /**
     * 移除频道
     *
     * @param channelId 频道ID
     */
    void removeChannel(String channelId);

    /**
     * 获取当前用户 ID
     *
     * @return 当前用户 ID，可能为 null
     */
    @Nullable
    String getUserId();
}
