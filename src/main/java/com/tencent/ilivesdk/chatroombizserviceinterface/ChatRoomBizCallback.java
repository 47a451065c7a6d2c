package com.tencent.ilivesdk.chatroombizserviceinterface;

/**
 * 请求相关回调
 */
public interface ChatRoomBizCallback {
}
