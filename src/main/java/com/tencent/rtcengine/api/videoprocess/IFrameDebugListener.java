package com.tencent.rtcengine.api.videoprocess;

import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;

/**
 * 前处理调试：GL 上下文的创建销毁，及每帧进入、离开前处理链时的帧。
 */
public interface IFrameDebugListener {

    void onOpenGLContextCreated(IEGLContextWrapper eglContextWrapper);

    void onOpenGLContextDestroy(IEGLContextWrapper eglContextWrapper);

    void beforeProcess(RTCProcessorFrame frame);

    void afterProcess(RTCProcessorFrame frame);
}
