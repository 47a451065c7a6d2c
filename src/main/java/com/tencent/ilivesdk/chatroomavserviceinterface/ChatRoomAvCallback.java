package com.tencent.ilivesdk.chatroomavserviceinterface;

/**
 * 房间语音视频操作回调
 */
public interface ChatRoomAvCallback {

}
