package com.tencent.falco.base.libapi.channel;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;

/**
 * 通道回包监听。
 */
public interface ChannelMessageHandler {
    /**
     * 有新消息时接收通知。
     *
     * @param pktHeaderFlag 消息类型。
     * @param data 消息内容。
     * @param msgExt 消息元数据。
     */
    void onMessage(int pktHeaderFlag, byte[] data, MsgExtInfo msgExt);
}
