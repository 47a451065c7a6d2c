package com.tencent.ams.fusion.utils;

import android.util.Log;

/**
 * The fusion services' log: the tagged forms (d/i/w/e) and the untagged ones (debug/info/warn/
 * error, tag "FusionAd"). Debug lines are written only after setDebug(true).
 */
public final class FusionLog {

    private static final String DEFAULT_TAG = "FusionAd";

    private static volatile boolean sDebug;

    private FusionLog() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void info(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void warn(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void error(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
