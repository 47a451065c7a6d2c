package com.tencent.rtcengine.api.video.videosource;

/**
 * 摄像头事件回调 (事件id, 附加值), 在视频源的回调线程上
 */
public interface ICameraEventListener {
    void onCameraEvent(int eventId, int extra);
}
