package com.tencent.ilivesdk.chatroombizserviceinterface;

/**
 * 外部房间完成相关业务
 */
public interface ChatRoomBizOption {
}
