package com.tencent.rtcengine.api.videoprocess;

/**
 * 视频前处理控制（RTMP 推流）：增删前处理模块。
 */
public interface IRTMPVideoPreProcessorCtrl {

    void addPreProcessorModel(IVideoPreprocess preprocess);

    void removePreProcessorModel(IVideoPreprocess preprocess);
}
