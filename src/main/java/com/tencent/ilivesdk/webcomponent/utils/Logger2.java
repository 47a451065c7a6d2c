/*
 * Static logging facade that forwards debug, info, error and exception calls to one shared
 * LogInterface. Until setLogInterface installs a non-null logger, every call is dropped silently,
 * because each method checks the field before delegating.
 */
package com.tencent.ilivesdk.webcomponent.utils;

import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * Logger help class, you should have a {@link LogInterface} first.
 */
public class Logger2 {
    /**
     * Shared sink for every method here; being public, it can be replaced directly as well as
     * through setLogInterface.
     */
    public static LogInterface sLogger = null;

    public static void debug(String tag, String format, Object... obj) {
        if (sLogger != null) {
            sLogger.d(tag, format, obj);
        }
    }

    public static void error(String tag, String log, Object... obj) {
        if (sLogger != null) {
            sLogger.e(tag, log, obj);
        }
    }

    public static void info(String tag, String msg, Object... obj) {
        if (sLogger != null) {
            sLogger.i(tag, msg, obj);
        }
    }

    public static void setLogInterface(LogInterface logInterface) {
        sLogger = logInterface;
    }

    public static void printExceptionWithTag(String tag, Throwable throwable) {
        if (sLogger != null) {
            sLogger.printException(tag, throwable);
        }
    }

    public static void printException(Throwable throwable) {
        if (sLogger != null) {
            sLogger.printException(throwable);
        }
    }

}
