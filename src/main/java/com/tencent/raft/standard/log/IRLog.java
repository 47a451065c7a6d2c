package com.tencent.raft.standard.log;

/**
 * The log a component of the framework writes through; the host hands in its own implementation.
 */
public interface IRLog {

    void i(String tag, String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg);

    void v(String tag, String msg);

    void i(String tag, String msg, Object... obj);

    void d(String tag, String msg, Object... obj);

    void e(String tag, String msg, Object... obj);

    void w(String tag, String msg, Object... obj);

    void v(String tag, String msg, Object... obj);

    void i(String tag, String msg, Throwable e);

    void e(String tag, String msg, Throwable e);

    void d(String tag, String msg, Throwable e);

    void w(String tag, String msg, Throwable e);

    void v(String tag, String msg, Throwable e);

    void i(String[] tags, String msg, Throwable e);

    void e(String[] tags, String msg, Throwable e);

    void w(String[] tags, String msg, Throwable e);

    void d(String[] tags, String msg, Throwable e);

    void v(String[] tags, String msg, Throwable e);

    void log(String[] prefix, int priority, String msg, Throwable e);

    void log(String prefix, int priority, String msg);

    void log(String prefix, int priority, String msg, Object... args);

    void log(String prefix, int priority, String msg, Throwable e);

    void flushLog();

    boolean isColorLevel();
}
