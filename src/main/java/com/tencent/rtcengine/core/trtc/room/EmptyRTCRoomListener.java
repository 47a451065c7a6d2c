/*
 * A do-nothing IRTCRoomListener: every callback has an empty body, so one shared instance can
 * stand in wherever a room listener is required, and calls to it have no effect. getInstance
 * creates that instance lazily.
 */
package com.tencent.rtcengine.core.trtc.room;

import com.tencent.rtcengine.api.room.IRTCRoomListener;

public class EmptyRTCRoomListener implements IRTCRoomListener {

    /**
     * Volatile, so a thread that sees a non-null value also sees a fully constructed object.
     */
    public static volatile IRTCRoomListener instance = null;

    /**
     * The constructor is public, so instances other than the shared one can still be created.
     */
    public EmptyRTCRoomListener() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from creating two instances.
     */
    public static IRTCRoomListener getInstance() {
        if (instance == null) {
            synchronized (EmptyRTCRoomListener.class) {
                if (instance == null) {
                    instance = new EmptyRTCRoomListener();
                }
            }
        }
        return instance;
    }


    @Override
    public void onEnterRoom(long result, String errMsg) {

    }

    @Override
    public void onExitRoom(int reason) {

    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {

    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {

    }

    @Override
    public void onRemoteUserFirstVideoFrameReceived(String userId, int streamType, int width, int height) {

    }

    @Override
    public void onRemoteUserVideoAvailable(String userId, boolean available) {

    }

    @Override
    public void onRemoteUserAudioAvailable(String userId, boolean available) {

    }

    @Override
    public void onFirstLocalAudioFrameSent() {

    }

    @Override
    public void onFirstAudioFrameReceived(String userId) {

    }

    @Override
    public void onFirstLocalVideoFrameSent(int streamType) {

    }

    @Override
    public void onSwitchRole(int code, String errMsg) {

    }

    @Override
    public void onSwitchRoom(int code, String errMsg) {

    }

    @Override
    public void onConnectOtherRoom(String userName, int code, String reason) {

    }

    @Override
    public void onDisConnectOtherRoom(int code, String reason) {

    }

    @Override
    public void onStartPublishing(int code, String msg) {

    }

    @Override
    public void onStopPublishing(int code, String msg) {

    }

    @Override
    public void onMixTranscodingConfig(int code, String msg) {

    }

    /**
     * extraInfo and msg are ignored, so passing null here has no effect.
     */
    @Override
    public void onEvent(int code, int streamType, String msg, Object extraInfo) {

    }

    @Override
    public void onMissCustomCmdMsg(String id, int cmdId, int errCode, int missed) {

    }

    /**
     * Byte arrays handed to these callbacks are neither read nor kept.
     */
    @Override
    public void onReceivedSEIMsg(String id, byte[] msg) {

    }

    @Override
    public void onRecvCustomCmdMsgReceived(String id, int cmdId, int seq, byte[] msg) {

    }

    @Override
    public void onEncodeTypeChanged(int type) {

    }
}
