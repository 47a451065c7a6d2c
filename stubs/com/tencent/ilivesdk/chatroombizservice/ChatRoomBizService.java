/*
 * Stand-in for the live SDK's chat room business service (the chat room server and its audio
 * link): it keeps the options, room listener, event listeners and request it is given; no room is
 * created, joined or queried, since no server is reached, so no event ever arrives.
 */
package com.tencent.ilivesdk.chatroombizservice;

import android.content.Context;

import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizAbstractService;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventListener;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizManager;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizOption;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizRequest;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomBizService implements ChatRoomBizManager {
    public final List<ChatRoomBizOption> options = new ArrayList<>();
    public final List<ChatRoomBizEventListener> eventListeners = new ArrayList<>();
    public ChatRoomBizAbstractService roomListener;
    public ChatRoomBizRequest request;

    @Override
    public void addOption(ChatRoomBizOption option) {
        options.add(option);
    }

    @Override
    public void setRoomListener(ChatRoomBizAbstractService listener) {
        this.roomListener = listener;
    }

    @Override
    public void setEventListener(ChatRoomBizEventListener roomListener) {
        if (roomListener != null && !eventListeners.contains(roomListener)) {
            eventListeners.add(roomListener);
        }
    }

    @Override
    public void removeEventListener(ChatRoomBizEventListener roomListener) {
        eventListeners.remove(roomListener);
    }

    @Override
    public void setRequest(ChatRoomBizRequest request) {
        this.request = request;
    }

    @Override
    public void createRoom(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void joinRoom(String roomId, int roleType, ChatRoomBizCallback callback) {
    }

    @Override
    public void leaveRoom(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void exitRoom(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void setRoomMute(String roomId, boolean muted, ChatRoomBizCallback callback) {
    }

    @Override
    public void queryRoom(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void sendAnchorReady(ChatRoomBizOption option) {
    }

    @Override
    public void sendApplyEnterChat(String roomId, int type, ChatRoomBizCallback callback) {
    }

    @Override
    public void sendCancelApplyEnterChat(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void sendAgreeInvite(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void sendRefuseInvite(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void sendExitChat(String roomId, ChatRoomBizCallback callback) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        eventListeners.clear();
        roomListener = null;
    }
}
