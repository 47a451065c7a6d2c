package com.tencent.falco.base.libapi.channel.helper;

/**
 * 消息速度: 常速消息按序逐条下发, 非常速消息可以去重、合并
 */
public enum MsgSpeed {
    CONST,
    NON_CONST
}
