package com.tencent.rtcengine.core.common.data;

/**
 * 引擎的定时间隔配置（毫秒）：音量评估等周期回调共用，默认 300ms，可由业务调整。
 */
public class TimeoutConfig {

    private static volatile long timeoutMs = 300;

    public static long getTimeoutMs() {
        return timeoutMs;
    }

    public static void setTimeoutMs(long ms) {
        timeoutMs = ms;
    }
}
