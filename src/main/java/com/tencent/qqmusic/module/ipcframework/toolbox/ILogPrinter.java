/*
 * Receives the framework's debug, info and error log lines by tag.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

public interface ILogPrinter {
    void d(String tag, String msg);
    void i(String tag, String msg);
    void e(String tag, String msg);
}
