package com.tencent.qqlive.log;

import android.util.Log;

import java.io.OutputStream;

/**
 * Stand-in for the log engine (a native file logger). Lines go to logcat when the config asks
 * for it; no log file is written, so a flush has nothing to wait for and a package holds nothing.
 * Levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
 */
public class Logger {

    private static final Logger INSTANCE = new Logger();

    private volatile boolean asyncWrite;
    private volatile boolean quit;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setAsyncWrite(boolean asyncWrite) {
        this.asyncWrite = asyncWrite;
    }

    public void quit() {
        quit = true;
    }

    public boolean syncFlush(long timeout) {
        return true;
    }

    /**
     * Writes nothing: the stand-in keeps no log files to package.
     */
    public void packageLog(OutputStream out, boolean includeOld, long since, String extraFile) {
    }

    public boolean isXLogException() {
        return false;
    }

    /** A line with its caller (file, method, line) as the engine records it. */
    public void log(String file, String method, String line, String msg, int level) {
        log(null, file + "." + method + ":" + line, msg, level);
    }

    public void log(String tag, String key, String value, int level) {
        LoggerConfig config = LoggerConfig.current();
        if (quit || config == null || !config.isWriteToLogcat()) {
            return;
        }
        String logTag = tag != null ? tag : key;
        String message = tag != null ? key + " " + value : value;
        Log.println(toPriority(level), logTag == null ? "VBLog" : logTag, message == null ? "" : message);
    }

    private static int toPriority(int level) {
        switch (level) {
            case 0:
                return Log.VERBOSE;
            case 1:
                return Log.DEBUG;
            case 2:
                return Log.INFO;
            case 3:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
