package com.tencent.rtcengine.api;

/**
 * 接收RTC引擎日志的外部日志器; level为android.util.Log的优先级
 */
public interface IRTCLogger {

    void onLog(int level, String tag, String message);
}
