package com.tencent.qmethod.pandoraex.api;

/**
 * Where the privacy monitor's log lines go; the host sets one on Pandora.
 */
public interface Logger2 {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);
}
