package com.tencent.open.log;

import android.util.Log;

/**
 * The QQ open SDK's log; lines go to the system log under the tag "openSDK_LOG.<tag>".
 */
public class SLog {

    private static final String PREFIX = "openSDK_LOG.";

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(PREFIX + tag, msg, throwable);
    }
}
