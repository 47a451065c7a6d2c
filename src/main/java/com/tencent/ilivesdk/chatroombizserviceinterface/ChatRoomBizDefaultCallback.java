package com.tencent.ilivesdk.chatroombizserviceinterface;

/**
 * 默认回调
 */
public class ChatRoomBizDefaultCallback implements ChatRoomBizCallback {
}
