package com.tencent.rtcengine.api.video.videosource;

/**
 * 录屏视频源，RTMP 推流。
 */
public interface IRTMPScreenCaptureSource extends IVideoBaseSource {
    void resetSource();

    void startScreenCapture();

    void pauseScreenCapture();

    void resumeScreenCapture();

    void stopScreenCapture();
}
