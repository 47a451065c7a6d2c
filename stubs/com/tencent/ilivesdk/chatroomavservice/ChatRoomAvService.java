/*
 * Stand-in for the live SDK's chat room audio/video service (the voice-chat engine): it keeps the
 * observer, mute state, stream listeners and the last command it is given; no voice or stream is
 * started, so the observer never hears of one.
 */
package com.tencent.ilivesdk.chatroomavservice;

import android.content.Context;

import com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvCallback;
import com.tencent.ilivesdk.trtcservice.interfaces.TRTCServiceModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomAvService implements com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService {
    public ChatRoomAvObserver observer;
    public boolean muted;
    public final Map<Integer, TRTCServiceModel> streamModels = new HashMap<>();
    public String lastCommand;

    @Override
    public void setAvCallback(ChatRoomAvObserver avListener) {
        this.observer = avListener;
    }

    @Override
    public void removeAvCallback(ChatRoomAvCallback callback) {
        observer = null;
    }

    @Override
    public void startAv() {
    }

    @Override
    public void pauseAv() {
    }

    @Override
    public void stopAv() {
    }

    @Override
    public void startStream(int streamType, String appScene) {
    }

    @Override
    public void stopStream() {
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void sendAvCommand(String command, JSONObject orderNoJson) {
        this.lastCommand = command;
    }

    @Override
    public void setStreamListener(int streamType, TRTCServiceModel newServiceModel) {
        streamModels.put(streamType, newServiceModel);
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        observer = null;
        streamModels.clear();
    }
}
