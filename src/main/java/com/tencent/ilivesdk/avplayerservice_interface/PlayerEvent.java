package com.tencent.ilivesdk.avplayerservice_interface;

/**
 * 播放器上报的其他事件: 事件类型及其附带的数据
 */
public class PlayerEvent {
    public int type;
    public Object data;

    public PlayerEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
