package com.tencent.rtcengine.api.room.subroom;

import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomCtrl;

/**
 * 子房间事件的监听
 */
public interface IRTCSubRoomListener {

    void onEnterSubRoom(IRTCSubRoomCtrl roomCtrl, long result, String errMsg);

    void onExitSubRoom(IRTCSubRoomCtrl roomCtrl, int reason);

    void onRemoteUserEnterSubRoom(IRTCSubRoomCtrl roomCtrl, String uid);

    void onRemoteUserLeaveSubRoom(IRTCSubRoomCtrl roomCtrl, String uid, int reason);

    void onSwitchRole(IRTCSubRoomCtrl roomCtrl, int errCode, String errMsg);

    void onRemoteUserFirstVideoFrameReceived(IRTCSubRoomCtrl roomCtrl, String uid, int width, int height, int elapsed);

    void onEvent(IRTCSubRoomCtrl roomCtrl, int eventId, int param1, String param2, Object param3);

    void onFirstLocalAudioFrameSent(IRTCSubRoomCtrl roomCtrl);

    void onFirstLocalVideoFrameSent(IRTCSubRoomCtrl roomCtrl, int streamType);

    void onFirstAudioFrameReceived(IRTCSubRoomCtrl roomCtrl, String uid);

    void onRemoteUserAudioAvailable(IRTCSubRoomCtrl roomCtrl, String uid, boolean available);

    void onRemoteUserVideoAvailable(IRTCSubRoomCtrl roomCtrl, String uid, boolean available);

    void onReceiveSEIMsg(IRTCSubRoomCtrl roomCtrl, String sendId, byte[] message);

    void onReceiveCustomCmdMsg(IRTCSubRoomCtrl roomCtrl, String sendId, int cmdID, int seq, byte[] message);

    void onMissCustomCmdMsg(IRTCSubRoomCtrl roomCtrl, String sendId, int cmdID, int errCode, int missedNums);
}
