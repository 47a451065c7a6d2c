package com.tencent.news.utils;

import com.tencent.news.utils.interfaces.Logger2;

/**
 * Static log entry points for code that has no logger of its own. Every call goes to the logger
 * that AppEnv holds (AppEnv.getLogger()); throwables are written with their stack trace under the
 * tag "SLog".
 */
public class SLog {

    private static final String TAG = "SLog";

    private static Logger2 logger() {
        return AppEnv.getLogger();
    }

    private static String messageOf(Throwable throwable) {
        return throwable == null ? "null" : String.valueOf(throwable.getMessage());
    }

    public static void v(String msg) {
        logger().d(TAG, msg);
    }

    public static void print(String msg) {
        logger().d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        logger().d(tag, msg);
    }

    public static void d(String tag, String format, Object... args) {
        logger().d(tag, Logger2.format(format, args));
    }

    public static void debugFormat(String tag, String format, Object... args) {
        logger().d(tag, Logger2.format(format, args));
    }

    public static void i(String msg) {
        logger().i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        logger().i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        logger().i(tag, msg);
    }

    /**
     * With no args the text is written as it is; extra args that the text does not use are
     * dropped.
     */
    public static void info(String tag, String format, Object... args) {
        logger().i(tag, Logger2.format(format, args));
    }

    public static void w(String tag, String msg) {
        logger().w(tag, msg);
    }

    public static void warn(String tag, String format, Object... args) {
        logger().w(tag, Logger2.format(format, args));
    }

    public static void e(String tag, String msg) {
        logger().e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        logger().e(tag, msg, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        logger().e(tag, messageOf(throwable), throwable);
    }

    public static void e(Throwable throwable) {
        logger().e(TAG, messageOf(throwable), throwable);
    }

    public static void error(Throwable throwable) {
        logger().e(TAG, messageOf(throwable), throwable);
    }

    public static void logError(Throwable throwable) {
        logger().e(TAG, messageOf(throwable), throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        logger().e(tag, messageOf(throwable), throwable);
    }

    public static void logException(Throwable throwable) {
        logger().e(TAG, messageOf(throwable), throwable);
    }

    public static void logThrowable(Throwable throwable) {
        logger().e(TAG, messageOf(throwable), throwable);
    }

    public static void printException(Throwable throwable) {
        logger().e(TAG, messageOf(throwable), throwable);
    }

    public static void printStackTrace(Throwable throwable) {
        logger().e(TAG, messageOf(throwable), throwable);
    }

    public static void logFormat(String tag, String format, Object... args) {
        logger().logFormatted(false, tag, format, args);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        logger().logFormatted(false, tag, format, args);
    }

    public static void formatLog(String tag, String format, Object... args) {
        logger().logFormatted(false, tag, format, args);
    }

    public static void logf(String tag, String format, Object... args) {
        logger().logFormatted(false, tag, format, args);
    }
}
