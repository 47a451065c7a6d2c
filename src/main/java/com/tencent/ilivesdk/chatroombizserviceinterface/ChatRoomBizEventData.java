/*
 * Event payload with no fields of its own, passed to ChatRoomBizEventListener with each event.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

public class ChatRoomBizEventData {
}
