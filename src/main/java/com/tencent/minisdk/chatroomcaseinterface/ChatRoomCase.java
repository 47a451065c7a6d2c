/*
 * Abstract contract for chat room cases: an enable state updated with an asynchronous callback,
 * status and readiness queries, callback registration, and keyed JSON messaging. Because it
 * extends RoomAwareLiveCase, LiveCaseRegistry files its builders under the lifecycle builders.
 * LiveCaseManager.createAllLiveCases then builds the instances and subscribes them to room enter
 * and exit events.
 */
package com.tencent.minisdk.chatroomcaseinterface;

import org.json.JSONObject;

import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.RoomAwareLiveCase;

public abstract class ChatRoomCase extends RoomAwareLiveCase {

    public ChatRoomCase(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }
    public abstract void updateState(boolean enable, ChatRoomBizCallback callback);
    public abstract int getStatus();
    public abstract boolean isReady();
    public abstract boolean isActive();
    public abstract void setListener(CaseParams param);
    public abstract void registerCallback(CaseCallback callback);
    public abstract void unregisterCallback(CaseCallback callback);
    public abstract void requestWithCallback(String key, CaseMessageListener listener);
    public abstract void handleMessage(String key, JSONObject json);
}
