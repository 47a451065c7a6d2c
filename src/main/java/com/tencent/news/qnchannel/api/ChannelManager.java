package com.tencent.news.qnchannel.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface ChannelManager {


    /**
     * 开始频道请求
     *
     * @param lastRequest 上一个请求，可为 null
     * @param request     新的请求，不能为 null
     */
    void startRequest(@Nullable ChannelRequest lastRequest, @NonNull ChannelRequest request);

    //region 任务管理

    /**
     * 执行频道任务
     *
     * @param task 要执行的任务，不能为 null
     */
    void runTask(@NonNull ChannelTask task);

    /**
     * 是否已初始化
     *
     * @return true 表示已初始化
     */
    boolean isInitialized();
    /**
     * 是否已就绪
     *
     * @return true 表示已就绪
     */
    boolean isReady();

    /**
     * 是否正在加载
     *
     * @return true 表示正在加载
     */
    boolean isLoading();

    /**
     * 检查用户是否有频道配置
     *
     * @return true-有用户频道配置
     */
    boolean hasUserChannels();
    //endregion

    //region 数据访问
    /**
     * 请求频道数据
     *
     * @param reason 请求原因
     */
    void requestChannels(@ChannelRequestType int reason);

    /**
     * 获取频道数据提供者
     *
     * @return 频道数据提供者
     */
    @NonNull
    ChannelDataProvider getData();

    /**
     * 添加频道数据更新观察者
     *
     * @param observer 观察者，不能为 null
     */
    void addObserver2(@NonNull IChannelDataObserver observer);

    /**
     * 移除频道数据更新观察者
     *
     * @param observer 观察者，不能为 null
     */
    void removeObserver(@NonNull IChannelDataObserver observer);
    //endregion

    //region 配置访问

    /**
     * 获取频道配置存储
     *
     * @return 频道配置存储
     */
    @NonNull
    ChannelPrefs getStorage();

    /**
     * 获取指定频道的版本号
     *
     * @param channelId 频道 ID
     * @return 频道版本号
     */
    int getChannelVersion(String channelId);

    //endregion

    /**
     * 获取频道标记存储接口
     *
     * @return 频道标记存储接口
     */
    @NonNull
    ChannelFlagStore getFlagStore();
}
