package com.tencent.rtcengine.api.videoprocess;

public interface IFrameDebugListener {
}
