package com.tencent.highway.hlaccsdk;

/**
 * Log sink that the host app may give {@code HLAccLog.setLogger}; HLAccLog passes each line to it
 * with the "[HLAcc]" tag prefix already added.
 */
public interface HLAccLogger {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void w(String tag, Throwable throwable);

    void w(String tag, String message, Throwable throwable);

    void e(String tag, String message);
}
