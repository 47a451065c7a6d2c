/*
 * Static logging front end: every call prefixes the tag with "[HLAcc]" and sends it to the
 * HLAccLogger set through setLogger, or to android.util.Log while none is set. The choice is made
 * on each call, so setting or clearing the logger takes effect from the next message on.
 */
package com.tencent.highway.hlaccsdk.common.utils;

import android.util.Log;

import com.tencent.highway.hlaccsdk.HLAccLogger;

/**
 * 日志管理
 */
public class HLAccLog {
    /**
     * Public, so it can also be assigned directly; setting it to null returns output to
     * android.util.Log.
     */
    public static HLAccLogger logger;

    public static void i(String tag, String message) {
        if (null != logger) {
            // Example: tag "Net" is logged as "[HLAcc]Net"; the message itself is passed on
            // unchanged.
            logger.i("[HLAcc]" + tag, message);
        } else {
            Log.i("[HLAcc]" + tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (null != logger) {
            logger.w("[HLAcc]" + tag, message);
        } else {
            Log.w("[HLAcc]" + tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (null != logger) {
            logger.e("[HLAcc]" + tag, message);
        } else {
            Log.e("[HLAcc]" + tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (null != logger) {
            logger.d("[HLAcc]" + tag, message);
        } else {
            Log.d("[HLAcc]" + tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (null != logger) {
            logger.v("[HLAcc]" + tag, message);
        } else {
            Log.v("[HLAcc]" + tag, message);
        }
    }

    /**
     * The throwable overloads hand the exception itself on, with no message text; android.util.Log
     * prints its stack trace.
     */
    public static void w(String tag, Throwable throwable) {
        if (null != logger) {
            logger.w("[HLAcc]" + tag, throwable);
        } else {
            Log.w("[HLAcc]" + tag, throwable);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (null != logger) {
            logger.w("[HLAcc]" + tag, message, throwable);
        } else {
            Log.w("[HLAcc]" + tag, message, throwable);
        }
    }

    /**
     * Replaces the destination for all later calls from any class that logs through HLAccLog.
     */
    public static void setLogger(HLAccLogger log) {
        logger = log;
    }

    /**
     * The long names that the platform clients call; each writes like its short form.
     */
    public static void verbose(String tag, String message) {
        v(tag, message);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }

    public static void warn(String tag, Throwable throwable) {
        w(tag, throwable);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }
}
