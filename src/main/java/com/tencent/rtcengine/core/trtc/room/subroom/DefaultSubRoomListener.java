/*
 * Supplies a shared, do-nothing sub-room listener: every callback has an empty body, so a
 * controller that holds it simply drops sub-room events. SubRoomCtrlImpl starts with this instance
 * and falls back to it in destroySubRoom, so its listener field is never left null by those two
 * paths.
 */
package com.tencent.rtcengine.core.trtc.room.subroom;

import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomCtrl;
import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomListener;

/**
 * 默认回调，无需关注
 */
public class DefaultSubRoomListener implements IRTCSubRoomListener {

    /**
     * Holds the lazily created shared listener; volatile so a thread that reads it outside the
     * lock in getInstance sees a fully constructed object.
     */
    public volatile static IRTCSubRoomListener instance;

    /**
     * Uses double-checked locking: the unlocked null test skips the lock once the instance exists,
     * and the second test inside the lock stops two racing threads from both creating one.
     */
    public static IRTCSubRoomListener getInstance() {
        if (instance == null) {
            synchronized (DefaultSubRoomListener.class) {
                if (instance == null) {
                    instance = new DefaultSubRoomListener();
                }
            }
        }
        return instance;
    }

    /**
     * This and each callback below ignore their arguments and return at once.
     */
    @Override
    public void onEnterSubRoom(IRTCSubRoomCtrl roomCtrl, long result, String errMsg) {

    }

    @Override
    public void onExitSubRoom(IRTCSubRoomCtrl roomCtrl, int reason) {

    }

    @Override
    public void onRemoteUserEnterSubRoom(IRTCSubRoomCtrl roomCtrl, String uid) {

    }

    @Override
    public void onRemoteUserLeaveSubRoom(IRTCSubRoomCtrl roomCtrl, String uid, int reason) {

    }

    @Override
    public void onSwitchRole(IRTCSubRoomCtrl roomCtrl, int errCode, String errMsg) {

    }

    @Override
    public void onRemoteUserFirstVideoFrameReceived(IRTCSubRoomCtrl roomCtrl, String uid,
                                                    int width, int height, int elapsed) {

    }

    @Override
    public void onEvent(IRTCSubRoomCtrl roomCtrl, int eventId, int param1, String param2, Object param3) {

    }

    @Override
    public void onFirstLocalAudioFrameSent(IRTCSubRoomCtrl roomCtrl) {

    }

    @Override
    public void onFirstLocalVideoFrameSent(IRTCSubRoomCtrl roomCtrl, int streamType) {

    }

    @Override
    public void onFirstAudioFrameReceived(IRTCSubRoomCtrl roomCtrl, String uid) {

    }

    @Override
    public void onRemoteUserAudioAvailable(IRTCSubRoomCtrl roomCtrl, String uid, boolean available) {

    }

    @Override
    public void onRemoteUserVideoAvailable(IRTCSubRoomCtrl roomCtrl, String uid, boolean available) {

    }

    @Override
    public void onReceiveSEIMsg(IRTCSubRoomCtrl roomCtrl, String sendId, byte[] message) {

    }

    @Override
    public void onReceiveCustomCmdMsg(IRTCSubRoomCtrl roomCtrl, String sendId, int cmdID, int seq, byte[] message) {

    }

    @Override
    public void onMissCustomCmdMsg(IRTCSubRoomCtrl roomCtrl, String sendId, int cmdID, int errCode, int missedNums) {

    }

}
