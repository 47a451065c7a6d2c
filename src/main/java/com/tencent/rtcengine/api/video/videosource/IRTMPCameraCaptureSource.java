package com.tencent.rtcengine.api.video.videosource;

import android.graphics.Point;
import android.util.Size;

/**
 * RTMP 推流的摄像头采集视频源
 */
public interface IRTMPCameraCaptureSource extends IVideoBaseSource {
    int getCameraId() throws IllegalStateException;

    Size getCameraResolution();

    boolean isFrontCamera() throws IllegalStateException;

    boolean isMirror();

    boolean isMirrorSupported();

    void setMirror(boolean mirror);

    /** @param cameraId 1: 前置, 2: 后置 */
    void startCapture(int cameraId) throws IllegalStateException;

    void stopCapture() throws IllegalStateException;

    void pauseCapture() throws IllegalStateException;

    void resumeCapture() throws IllegalStateException;

    void switchCamera() throws IllegalStateException;

    void setCameraEventListener(ICameraEventListener listener);

    void setCameraFocusPosition(Point point) throws IllegalStateException;
}
