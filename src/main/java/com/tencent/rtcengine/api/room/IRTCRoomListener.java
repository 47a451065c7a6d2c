package com.tencent.rtcengine.api.room;

/**
 * RTC房间事件的监听
 */
public interface IRTCRoomListener {

    void onEnterRoom(long result, String errMsg);

    void onExitRoom(int reason);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onRemoteUserFirstVideoFrameReceived(String userId, int streamType, int width, int height);

    void onRemoteUserVideoAvailable(String userId, boolean available);

    void onRemoteUserAudioAvailable(String userId, boolean available);

    void onFirstLocalAudioFrameSent();

    void onFirstAudioFrameReceived(String userId);

    void onFirstLocalVideoFrameSent(int streamType);

    void onSwitchRole(int code, String errMsg);

    void onSwitchRoom(int code, String errMsg);

    void onConnectOtherRoom(String userName, int code, String reason);

    void onDisConnectOtherRoom(int code, String reason);

    void onStartPublishing(int code, String msg);

    void onStopPublishing(int code, String msg);

    void onMixTranscodingConfig(int code, String msg);

    void onEvent(int code, int streamType, String msg, Object extraInfo);

    void onMissCustomCmdMsg(String id, int cmdId, int errCode, int missed);

    void onReceivedSEIMsg(String id, byte[] msg);

    void onRecvCustomCmdMsgReceived(String id, int cmdId, int seq, byte[] msg);

    void onEncodeTypeChanged(int type);
}
