/*
 * Holds mutable metadata passed with each channel message to ChannelMessageHandler.onMessage;
 * callers set and read the public fields directly.
 */
package com.tencent.falco.base.libapi.channel.helper;

/**
 * 消息元数据。
 */

public class MsgExtInfo {
    /**
     * 消息类型。
     */
    public int msgType;
    /**
     * 业务消息唯一标识。
     */
    public long msgUid;
    /**
     * 消息速度。
     */
    public MsgSpeed msgSpeed;

    @Override
    public String toString() {
        // msgSpeed is printed through its own toString, or as null.
        return "MsgExtInfo{" +
                "msgType=" + msgType +
                ", msgUid=" + msgUid +
                ", msgSpeed=" + msgSpeed +
                '}';
    }

}
