package com.tencent.rtcengine.api;

/**
 * RTC 与 RTMP 引擎共有的部分：引擎状态（0 未创建，3 已销毁）。
 */
public interface IEngine {

    int getEngineState();

    /** Whether the engine was created and initialised. */
    boolean isEngineInitSuccess();
}
