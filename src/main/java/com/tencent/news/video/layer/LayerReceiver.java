package com.tencent.news.video.layer;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.video.ui.event.VideoUiEvent;

/**
 * Layer-Receiver 接收 事件 功能模块
 * - 用来实现 宿主 和 遮罩层 的通信
 */
public interface LayerReceiver {

    /**
     * 处理事件
     *
     * @param event 具体事件
     */
    default void handleEvent(@NonNull VideoUiEvent event) {
        LayerHelper.dispatchEvent(this, event);
    }

    /**
     * 处理请求
     *
     * @param requestType 请求的key
     * @param type        请求类型
     * @param <T>         对应类型的返回值
     * @return first 表示请求是否被处理过, second 是请求的返回值
     */
    @Nullable
    default <T> Pair<Boolean, T> handleRequest(int requestType, Class<T> type) {
        return LayerHelper.request(this, requestType, type);
    }

    /**
     * 持有 宿主，用于发送事件
     *
     * @param videoLayerHost 宿主
     */
    default void injectPoster(@NonNull LayerHost videoLayerHost) {
        LayerHelper.injectPoster(this, videoLayerHost);
    }
}
