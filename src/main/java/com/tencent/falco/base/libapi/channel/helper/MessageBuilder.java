package com.tencent.falco.base.libapi.channel.helper;

import com.tencent.falco.base.libapi.channel.ChannelCallback;

/**
 * Chained builder for a channel message; each setter returns the builder so calls can be strung
 * together.
 */
public interface MessageBuilder {
    /**
     * 设置消息类型。
     *
     * @param pktType serialize type。
     * @return 消息构建器。
     */
    MessageBuilder setMsgType(int pktType);

    /**
     * 业务扩展参数。
     *
     * @param msgUid 业务消息唯一标识。
     * @param queueStrategyPolicy 队列策略。
     * @return 消息构建器。
     */
    MessageBuilder setRange(int msgUid, int queueStrategyPolicy);

    /**
     * 设置消息内容。
     *
     * @param payload 消息内容。
     * @return 消息构建器。
     */
    MessageBuilder setPayload(byte[] payload);

    /**
     * 设置回调处理。
     *
     * @param callback 回调处理任务。
     * @return 消息构建器。
     */
    MessageBuilder setCallback(ChannelCallback callback);
}
