/*
 * Callback interface that receives a case's enable-state changes, timed event values and business
 * event data.
 */
package com.tencent.minisdk.chatroomcaseinterface;

import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventData;

public interface CaseCallback {
    void onStateChanged(boolean enable);
    void onEventTimed(String event, long value);
    void onDataReceived(ChatRoomBizEventData customizeData);

}
