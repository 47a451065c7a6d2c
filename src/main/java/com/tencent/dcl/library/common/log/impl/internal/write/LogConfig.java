package com.tencent.dcl.library.common.log.impl.internal.write;

/**
 * What a writer writes to: its key (the file name part) and the folder under the log folder
 * (the log file name given with the line).
 */
public class LogConfig {
    public final String name;
    public final String dir;

    public LogConfig(String name, int flags, int priority, String tag, String logFileName) {
        this.name = name;
        this.dir = logFileName == null ? "" : logFileName;
    }
}
