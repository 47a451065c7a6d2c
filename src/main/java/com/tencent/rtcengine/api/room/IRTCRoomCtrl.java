package com.tencent.rtcengine.api.room;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import com.tencent.rtcengine.api.room.data.RTCQualityStatistics;
import com.tencent.rtcengine.api.room.data.RTCRoomParams;
import com.tencent.rtcengine.api.room.data.RTCTranscodingConfig;
import com.tencent.rtcengine.api.room.subroom.IRTCSubRoomCtrl;
import java.lang.ref.WeakReference;

/**
 * TRTC 房间控制：进退房、切房、跨房连麦、拉远端流、推 CDN 与混流。
 */
public interface IRTCRoomCtrl {
    void connectOtherRoom(RTCRoomParams param);

    IRTCSubRoomCtrl createSubRoom(long roomId);

    void disableSendLocalVideo(boolean enable);

    void disconnectOtherRoom();

    void enterRoom(RTCRoomParams param);

    void exitRoom();

    long getDynamicVolume(String userid);

    RTCQualityStatistics getQualityStatistics();

    void muteAllRemoteAudio(boolean mute);

    void muteRemoteAudio(String userId, boolean mute);

    boolean sendSEIMsg(byte[] data, int repeatCount);

    void setMixTranscodingConfig(RTCTranscodingConfig config);

    void setRemoteAudioFrameListener(IRTCRemoteAudioFrameListener listener);

    void setRemoteRenderParams(String userId, RTCRenderParams params);

    void setRemoteVideoRenderListener(String userId, int format, int mirrorType, IRTCRemoteVideoRenderListener render);

    void setRoomListener(IRTCRoomListener listener);

    void setVideoEncodeType(int format);

    void setVideoMuteImage(Bitmap image, int fps);

    void startPublishing(String streamId, int streamType);

    void startRemoteView(String userId, WeakReference<ViewGroup> reference);

    void stopAllRemoteView();

    void stopPublishing();

    void stopRemoteView(String userId);

    void switchRole(int role);

    void switchRoom(RTCRoomParams info);
}
