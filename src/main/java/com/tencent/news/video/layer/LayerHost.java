package com.tencent.news.video.layer;

import androidx.annotation.Nullable;

import com.tencent.news.video.ui.event.VideoUiEvent;

/**
 * Layer-Host 传递事件功能模块
 * - 用来实现 宿主 和 遮罩层 的通信
 */
public interface LayerHost {


    /**
     * 发送事件
     *
     * @param event UI事件
     */
    void postEvent(VideoUiEvent event);

    /**
     * 请求
     *
     * @param requestType 请求key
     * @param typeClass 请求的类型
     * @param <T> 对应请求类型的指定值
     * @return 请求结果
     */
    @Nullable
    <T> T request(int requestType, Class<T> typeClass);
}
