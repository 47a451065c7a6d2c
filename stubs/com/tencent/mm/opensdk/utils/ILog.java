package com.tencent.mm.opensdk.utils;

/** Stands in for the chat app's open SDK: where the SDK's log lines go. */
public interface ILog {
    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);
}
