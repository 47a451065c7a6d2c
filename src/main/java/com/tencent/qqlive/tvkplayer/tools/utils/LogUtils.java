package com.tencent.qqlive.tvkplayer.tools.utils;

import android.util.Log;

/**
 * Plain log lines of the player's helpers, written to android.util.Log under the caller's tag.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * The throwable's message with its stack trace, at error level.
     */
    public static void printException(String tag, Throwable e) {
        Log.e(tag, e != null ? String.valueOf(e.getMessage()) : "null", e);
    }
}
