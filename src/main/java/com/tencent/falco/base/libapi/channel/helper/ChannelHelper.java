package com.tencent.falco.base.libapi.channel.helper;

import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;

/**
 * 各个模块具体业务功能的通道实例。
 */

public interface ChannelHelper {

    /**
     * 设置通道消息监听回调。
     *
     * @param pktHeaderFlag 消息类型。
     * @param handler 消息监听回调。
     */
    ChannelHelper setHandler(int pktHeaderFlag, ChannelMessageHandler handler);

    /**
     * 获取当前通道对应的消息监听回调。
     *
     * @return 通道对应的消息监听回调。
     */
    ChannelMessageHandler getMessageHandler();

    /**
     * 通道状态。
     *
     * @return 通道状态。
     */
    int getState();

    /**
     * 注销当前通道实例。
     */
    void unInit();
}
