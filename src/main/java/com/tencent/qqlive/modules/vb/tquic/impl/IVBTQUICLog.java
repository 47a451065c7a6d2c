package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * The log the QUIC module writes through; the app hands one in at init (VBQUICLog keeps it).
 */
public interface IVBTQUICLog {

    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, Throwable throwable);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
