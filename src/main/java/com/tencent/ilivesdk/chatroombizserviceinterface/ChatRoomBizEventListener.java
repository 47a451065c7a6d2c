/*
 * Single-method listener that receives an int event type, an event data object and a long.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

/**
 * 房间业务事件监听
 */
public interface ChatRoomBizEventListener {
    void onBizEvent(int eventType, ChatRoomBizEventData data, long client);
}
