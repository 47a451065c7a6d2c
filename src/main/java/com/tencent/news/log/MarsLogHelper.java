package com.tencent.news.log;

import android.os.Process;

import com.tencent.news.log.internal.LogRecord;
import com.tencent.news.log.internal.TextLogFormatter;
import com.tencent.news.mars.LogLevelChecker;
import com.tencent.news.mars.XlogWrapper;

/**
 * Shared plumbing of the file loggers (LogFacade, WarnLogger, DebugLogConfig): entries go to the
 * mars xlog handle while xlog works, and to a plain text writer otherwise.
 */
public class MarsLogHelper {

    /**
     * An xlog logger writing under dir; a null dir uses the default appender.
     */
    public static XlogWrapper createMarsLogger(String dir) {
        return dir == null ? new XlogWrapper() : new XlogWrapper(dir);
    }

    /**
     * Whether entries can go to xlog: there is a handle and xlog is enabled.
     */
    public static boolean canWriteToMars(XlogWrapper handle) {
        return handle != null && XlogWrapper.xlogEnabled.get();
    }

    /**
     * The text writer used when xlog can't be; null while xlog works.
     */
    public static TextLogFormatter createInternalWriter(XlogWrapper handle, String dir) {
        return canWriteToMars(handle) ? null : new TextLogFormatter(dir);
    }

    /**
     * Sets the writer's level and report flag; a negative level keeps the current one.
     */
    public static void setInternalLogLevel(TextLogFormatter logger, int level, boolean report) {
        if (logger == null) {
            return;
        }
        logger.setLogLevel(level < 0 ? logger.logLevel : level, report);
    }

    /**
     * Writes one entry to xlog when it can, else to the text writer (the level goes into the
     * record's source column); isDuplicate asks for the entry to be written at once.
     */
    @SuppressWarnings("unchecked")
    public static void writeLogEntry(XlogWrapper handle, TextLogFormatter logger, String tag, String message,
                                     Throwable throwable, boolean isDuplicate, String level, LogLevelChecker checker) {
        long now = System.currentTimeMillis();
        if (canWriteToMars(handle)) {
            handle.log(tag, now, message, throwable, isDuplicate, level, checker);
            return;
        }
        if (logger != null) {
            logger.addLog(LogRecord.create(tag, message, level, now, throwable, Thread.currentThread().getId(), Process.myPid()), isDuplicate);
        }
    }
}
