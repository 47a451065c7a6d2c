package com.tencent.news.qnchannel.api;

import androidx.annotation.UiThread;

/**
 * 频道数据更新观察者接口
 * <p>
 * 用于接收频道数据更新通知，数据来源为磁盘或网络。
 * </p>
 *
 * @see ChannelManager#addObserver2(IChannelDataObserver)
 */
public interface IChannelDataObserver {

    /**
     * 触发类型
     * <p>
     * 标识频道数据更新的来源
     * </p>
     */
    @interface TriggerType {
        /** 来自磁盘 */
        int DISK = 1;
        /** 来自网络 */
        int NETWORK = 2;

    }

    /**
     * 频道数据更新回调，在主线程调用
     *
     * @param triggerType 触发类型，标识数据来源（磁盘或网络）
     */
    @UiThread
    void onChannelDataUpdate(@TriggerType int triggerType);
}
