package com.tencent.rmonitor.common.logger;

/** Receives the monitor's log lines in place of logcat once set on {@link Logger}. */
public interface LogPrinter {

    /** The first of {@code objs} is the tag, the rest the message parts. */
    void print(LogState logState, String... objs);
}
