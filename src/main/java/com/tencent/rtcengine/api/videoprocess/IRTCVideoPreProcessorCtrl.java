package com.tencent.rtcengine.api.videoprocess;

/**
 * 视频前处理控制（TRTC 引擎）：增删前处理模块。
 */
public interface IRTCVideoPreProcessorCtrl {

    void addPreProcessorModel(IVideoPreprocess preprocess);

    void removePreProcessorModel(IVideoPreprocess preprocess);
}
