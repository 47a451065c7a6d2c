package com.tencent.qqlive.tvkplayer.tools.utils;

import android.util.Log;

/**
 * Stand-in for the video player SDK's logger (the name callers use): writes each message to the
 * Android log under the caller's tag, with the throwable's stack trace where one is given.
 */
public class Logger2 {

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void error(String tag, Throwable throwable, String msg) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void e(String tag, Throwable throwable, String msg) {
        error(tag, throwable, msg);
    }

    public static void errorWithMessage(String tag, Throwable throwable, String msg) {
        error(tag, throwable, msg);
    }

    public static void exception(String tag, Throwable throwable, String msg) {
        error(tag, throwable, msg);
    }

    public static void printException(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void printException(String tag, Throwable throwable, String msg) {
        error(tag, throwable, msg);
    }

    public static void logException(String tag, Throwable throwable) {
        printException(tag, throwable);
    }

    public static void printStackTrace(String tag, Throwable throwable) {
        printException(tag, throwable);
    }
}
