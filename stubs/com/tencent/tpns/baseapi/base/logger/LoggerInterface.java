package com.tencent.tpns.baseapi.base.logger;

/** Stands in for the TPNS push SDK's log sink, which the app may install to receive the SDK's logs. */
public interface LoggerInterface {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable t);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable t);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable t);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable t);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable t);
}
