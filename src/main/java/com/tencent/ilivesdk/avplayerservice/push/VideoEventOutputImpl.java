package com.tencent.ilivesdk.avplayerservice.push;

import android.content.Context;

import com.tencent.ilivesdk.avplayerservice_interface.RoomStateListener;
import com.tencent.ilivesdk.avplayerservice_interface.VideoStateCallback;
import com.tencent.ilivesdk.avplayerservice_interface.push.RoomStateNotice;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoEventOutput;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoPushManager;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateEvent;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateInfo;
import com.tencent.ilivesdk.avplayerservice_interface.push.VideoStateService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tells the room's video state as the live SDK's own video state pushes carry it (through a
 * VideoStateMessageService that follows the room of the push manager while active): each event to
 * the event listeners, the program whose video came on as a pid change, and the anchor's state
 * (its operation code) to the room state listener.
 */
public class VideoEventOutputImpl implements VideoEventOutput, VideoStateService.VideoStateListener,
        VideoStateCallback {

    public final VideoStateMessageService stateService = new VideoStateMessageService();
    public final Set<VideoEventListener> listeners = new LinkedHashSet<>();
    public RoomStateListener eventListener;
    public VideoPushManager videoPushManager;

    public VideoEventOutputImpl() {
        stateService.addListener(this);
        stateService.setCallback(this);
    }

    @Override
    public void clearEventOutput() {
        listeners.clear();
        eventListener = null;
    }

    @Override
    public void onCreate(Context context) {
        stateService.onCreate(context);
    }

    @Override
    public void onDestroy() {
        stateService.onDestroy();
        listeners.clear();
        eventListener = null;
    }

    @Override
    public void setActive(boolean isActive) {
        stateService.setVideoPushEnabled(isActive);
    }

    @Override
    public void addEventListener(VideoEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void setVideoPushManager(VideoPushManager videoPushManager) {
        this.videoPushManager = videoPushManager;
        stateService.setContext(videoPushManager);
    }

    @Override
    public void setEventListener(RoomStateListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void onVideoStateChanged(VideoStateEvent event) {
        for (VideoEventListener listener : new ArrayList<>(listeners)) {
            listener.onVideoStateEvent(event);
        }
    }

    @Override
    public void onVideoOn(String programId) {
        for (VideoEventListener listener : new ArrayList<>(listeners)) {
            listener.onPidChanged(programId);
        }
    }

    @Override
    public void onVideoStateInfo(VideoStateInfo info) {
        if (eventListener != null) {
            RoomStateNotice notice = new RoomStateNotice();
            notice.roomState = info.operType;
            eventListener.onRoomStateChanged(notice);
        }
    }
}
