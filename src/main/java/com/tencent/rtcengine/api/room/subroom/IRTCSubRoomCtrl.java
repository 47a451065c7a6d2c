package com.tencent.rtcengine.api.room.subroom;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import com.tencent.rtcengine.api.room.IRTCRemoteAudioFrameListener;
import com.tencent.rtcengine.api.room.IRTCRemoteVideoRenderListener;
import com.tencent.rtcengine.api.room.data.RTCRoomParams;
import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomListener;
import java.lang.ref.WeakReference;

/**
 * 子房间的控制接口
 */
public interface IRTCSubRoomCtrl {

    void destroySubRoom();

    long getRoomId();

    void disableSendLocalVideo(boolean isDisable);

    void enterSubRoom(RTCRoomParams userParam);

    void exitSubRoom();

    long getDynamicVolume(String uid);

    void muteAllRemoteAudio(boolean isMute);

    void muteRemoteAudio(String uid, boolean isMute);

    boolean sendSEIMsg(byte[] data, int repeatCount);

    void setRemoteRenderParams(String uid, RTCRenderParams params);

    void setSubRoomListener(IRTCSubRoomListener listener);

    void setVideoMuteImage(Bitmap bitmap, int fps);

    void setRemoteVideoRenderListener(String uid, int rtcvideotype, int type, IRTCRemoteVideoRenderListener listener);

    void setRemoteAudioFrameListener(IRTCRemoteAudioFrameListener listener);

    void startRemoteView(String uid, WeakReference<ViewGroup> viewGroupWeakReference);

    void stopRemoteView(String uid);

    void stopAllRemoteView();

    void switchRole(int role);
}
