package com.tencent.news.utils;

/**
 * Short log entry points (i/d/e/warn ...) over the app's log facade, LogUtils3.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        LogUtils3.logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils3.logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils3.logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils3.logInfo(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils3.logInfo(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        LogUtils3.logVerbose(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        LogUtils3.logWarn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils3.logWarn(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils3.logError(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogUtils3.logError(tag, msg, throwable);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        LogUtils3.logError(tag, msg, throwable);
    }

    /**
     * Note the order: the message comes before the tag.
     */
    public static void logException(String msg, String tag, Throwable throwable) {
        LogUtils3.logError(tag, msg, throwable);
    }
}
