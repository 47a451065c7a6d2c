package com.tencent.falco.base.libapi.channel;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.channel.helper.MessageBuilder;

/**
 * Channel component for sending commands and payloads; results arrive through
 * ChannelCallback.onResult and any reply bytes through onData.
 */
public interface ChannelApi extends Component2{
    /**
     * 发送消息
     * @param cmd 命令字
     * @param data 消息内容
     * @param callback 回调
     */
    void sendMessage(String cmd, byte[] data, ChannelCallback callback);

    /**
     * 发送带消息类型的消息
     * @param cmd 命令字
     * @param data 消息内容
     * @param msgType 消息类型
     * @param callback 回调
     */
    void sendMessageWithType(String cmd, byte[] data, final int msgType, ChannelCallback callback);

    /**
     * Returns a builder for messages that need a type, a business uid, a queue policy or a
     * callback.
     */
    MessageBuilder getMessageBuilder();

    void sendPacket(int cmd, int subCmd, byte[] data, ChannelCallback callback);

    /**
     * Sets the key and group that later sends use.
     */
    void setChannelKey(String key, String group);

    void sendToChannel(String cmd, String data, byte[] data1, ChannelCallback channelCallback);
}
