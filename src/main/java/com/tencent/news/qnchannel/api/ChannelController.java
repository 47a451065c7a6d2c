package com.tencent.news.qnchannel.api;

import androidx.annotation.NonNull;

/**
 * 频道控制入口
 * <p>
 * 提供频道配置存储与频道数据的访问，以及频道数据的加载
 * </p>
 *
 * @see ChannelPrefs 频道配置数据
 * @see ChannelDataProvider 频道数据
 */
public interface ChannelController {

    /**
     * 获取频道配置存储
     *
     * @return 频道配置存储，不会返回 null
     */
    @NonNull
    ChannelPrefs getStorage();

    /**
     * 获取频道数据提供者
     *
     * @return 频道数据提供者，不会返回 null
     */
    @NonNull
    ChannelDataProvider getDataProvider();

    /**
     * 加载频道数据
     *
     * @param need  是否需要加载
     * @param callback 回调，不能为 null
     */
    void loadData(boolean need, @NonNull ChannelConfig2 callback);
}
