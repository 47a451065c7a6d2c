package com.tencent.fresco.common.logging;

/**
 * Where the image library's log lines go once set through {@link FLog#setLoggingDelegate}; levels
 * are android.util.Log's (2 verbose ... 6 error, 7 assert).
 */
public interface LoggingDelegate {

    void setMinimumLoggingLevel(int level);

    int getMinimumLoggingLevel();

    boolean isLoggable(int level);

    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void wtf(String tag, String msg);

    void wtf(String tag, String msg, Throwable tr);

    void log(int priority, String tag, String msg);
}
