/*
 * Logging sink used by GraySwitch: a debug-enabled check, debug messages and info messages.
 */
package com.tencent.news.grayswitch;

public interface Logger2 {
    boolean isDebugEnabled();

    void log(String tag, String msg);

    void info(String tag, String msg);
}
