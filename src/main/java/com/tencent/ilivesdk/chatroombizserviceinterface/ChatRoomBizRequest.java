package com.tencent.ilivesdk.chatroombizserviceinterface;

public interface ChatRoomBizRequest {
    /** The request is set up for a room and the user in it. */
    void init(String roomId, long uid);

    void release();
}
