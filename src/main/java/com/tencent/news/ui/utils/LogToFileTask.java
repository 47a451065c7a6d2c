/*
 * Wraps one log entry's fields in a named pool task, so the disk write runs later on a pool thread
 * via UserActionTraceHelper.writeLogEntry instead of on the caller's thread.
 */
package com.tencent.news.ui.utils;

import com.tencent.news.task.NamedPriorityTask;

public class LogToFileTask extends NamedPriorityTask {
    public final String level;
    public final String message;
    public final String prefix;
    public final String tag;
    public final Throwable throwable;

    public LogToFileTask(String name, String className, String functionName, String logLevel, String logMessage, Throwable th) {
        super(name);
        this.prefix = className;
        this.tag = functionName;
        this.level = logLevel;
        this.message = logMessage;
        this.throwable = th;
    }

    /**
     * Passes prefix and tag back as the class and function names; writeLogEntry holds logLock
     * while writing.
     */
    public void run() {
        UserActionTraceHelper.writeLogEntry(this.prefix, this.tag, this.level, this.message, this.throwable);
    }
}
