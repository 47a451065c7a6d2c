package com.tencent.qqlive.log;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the log engine's configuration (a native file logger): keeps the log folder, file
 * prefix and the logcat/debug switches that the app sets. No log file is written.
 */
public class LoggerConfig {

    private static volatile LoggerConfig current;
    private static String logFolder;

    private String logFilePrefix;
    private boolean writeToLogcat;
    private boolean debug;

    /**
     * A null folder falls back to "log" in the application's files folder.
     */
    public static LoggerConfig initLogger(Context application, String logDir) {
        if (logDir == null && application != null) {
            logDir = new File(application.getFilesDir(), "log").getAbsolutePath();
        }
        logFolder = logDir;
        current = new LoggerConfig();
        return current;
    }

    public static String getLogFolder() {
        return logFolder;
    }

    static LoggerConfig current() {
        return current;
    }

    public LoggerConfig setLogFilePrefix(String prefix) {
        this.logFilePrefix = prefix;
        return this;
    }

    public LoggerConfig setWriteToLogcat(boolean writeToLogcat) {
        this.writeToLogcat = writeToLogcat;
        return this;
    }

    public LoggerConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    boolean isWriteToLogcat() {
        return writeToLogcat;
    }

    boolean isDebug() {
        return debug;
    }
}
