package com.tencent.rtcengine.api.videoprocess;

import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;

/**
 * 视频前处理模块（美颜、滤镜等）：在引擎的 GL 线程上逐帧处理纹理，返回处理后的帧。
 */
public interface IVideoPreprocess {

    void onGLContextCreated(IEGLContextWrapper eglContextWrapper);

    void onGLContextDestory(IEGLContextWrapper eglContextWrapper);

    RTCProcessorFrame onProcessVideoFrame(RTCProcessorFrame frame);
}
