package com.tencent.rtcengine.api.videoprocess;

public interface IRTCVideoPreProcessorCtrl {
}
