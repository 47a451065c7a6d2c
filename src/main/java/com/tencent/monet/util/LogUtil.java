package com.tencent.monet.util;

import android.util.Log;

import com.tencent.monet.api.MonetLogger;

/**
 * Monet's log: each line goes to the logger the host set (MonetSdk.setLogger), else to the Android
 * log.
 */
public final class LogUtil {

    private static volatile MonetLogger sLogger;

    private LogUtil() {
    }

    public static void setLogger(MonetLogger logger) {
        sLogger = logger;
    }

    public static void v(String tag, String msg) {
        MonetLogger logger = sLogger;
        if (logger != null) {
            logger.v(tag, msg);
        } else {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        MonetLogger logger = sLogger;
        if (logger != null) {
            logger.d(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        MonetLogger logger = sLogger;
        if (logger != null) {
            logger.i(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        MonetLogger logger = sLogger;
        if (logger != null) {
            logger.w(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        MonetLogger logger = sLogger;
        if (logger != null) {
            logger.e(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
