package com.tencent.rfix.loader.log;

/**
 * Where the patch loader's log lines go; the host sets one through {@link RFixLog#setLogImpl}.
 */
public interface IRFixLog {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void w(String tag, String message, Throwable ex);

    void e(String tag, String message);

    void e(String tag, String message, Throwable ex);
}
