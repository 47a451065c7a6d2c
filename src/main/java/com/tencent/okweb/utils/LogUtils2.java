package com.tencent.okweb.utils;

import android.util.Log;

/**
 * 日志获取
 */
public class LogUtils2 {

    /**
     * 打印INFO日志
     * @param tag TAG
     * @param msg Message
     */
    public static void logInfo(String tag, String msg) {
        Log.i(formatTag(tag), msg);
    }

    /**
     * 打印ERROR日志
     * @param tag TAG
     * @param msg Message
     */
    public static void logError(String tag, String msg) {
        Log.e(formatTag(tag), msg);
    }

    /**
     * 打印WARNING日志
     * @param tag TAG
     * @param msg Message
     */
    public static void logWarning(String tag, String msg) {
        Log.w(formatTag(tag), msg);
    }

    /**
     * 打印指定等级的日志
     * @param tag TAG
     * @param msg Message
     * @param throwable Throwable
     * @param logLevel Log Level
     * @return Log调用的返回值，未知等级返回0
     */
    public static int logWithLevel(String tag, String msg, Throwable throwable, int logLevel) {
        // Levels run 0 to 5 as verbose, debug, info, warn, error, wtf; any other value logs
        // nothing and returns 0.
        switch (logLevel) {
            case 0:
                return Log.v(formatTag(tag), msg, throwable);
            case 1:
                return Log.d(formatTag(tag), msg, throwable);
            case 2:
                return Log.i(formatTag(tag), msg, throwable);
            case 3:
                return Log.w(formatTag(tag), msg, throwable);
            case 4:
                return Log.e(formatTag(tag), msg, throwable);
            case 5:
                return Log.wtf(formatTag(tag), msg, throwable);
            default:
                return 0;
        }
    }

    /**
     * 获取日志的TAG字符串
     * @param tag TAG String
     * @return TAG String
     */
    public static String formatTag(String tag) {
        // Prefixes every tag so all output from this library can be filtered together.
        return "[ok_web]  " + tag;
    }

    /**
     * 以WTF等级打印异常日志
     * @param throwable Throwable
     */
    public static void logException(Throwable throwable) {
        // Level 5 is wtf, which on some configurations may end the process rather than just log.
        logWithLevel("exception", "", throwable, 5);
    }

}
