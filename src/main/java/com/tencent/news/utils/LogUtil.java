package com.tencent.news.utils;

/**
 * Short log entry points (i/d/e/warn ...) over the app's log facade, LogUtils.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        LogUtils.logVerbose(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        LogUtils.logWarn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.logWarn(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.logError(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogUtils.logError(tag, msg, throwable);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        LogUtils.logError(tag, msg, throwable);
    }

    /**
     * Note the order: the message comes before the tag.
     */
    public static void logException(String msg, String tag, Throwable throwable) {
        LogUtils.logError(tag, msg, throwable);
    }
}
