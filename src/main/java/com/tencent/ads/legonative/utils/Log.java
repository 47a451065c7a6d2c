/*
 * Wraps android.util.Log so every message is tagged with the "LegoNative_" prefix, optionally
 * followed by a caller tag, and can be switched off in one place. Logging is on until
 * setDebug(false) is called.
 */
package com.tencent.ads.legonative.utils;

public class Log {

    private static boolean enableLog = true;
    private static final String AD_TAG = "LegoNative_";

    public static void d(String msg) {
        if (enableLog) {
            // String.valueOf turns a null message into the text "null", so the platform call
            // always receives a string.
            android.util.Log.d(AD_TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enableLog) {
            // The tags are joined directly, so the tag "Loader" logs under "LegoNative_Loader".
            android.util.Log.d(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (enableLog) {
            android.util.Log.e(AD_TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (enableLog) {
            android.util.Log.e(AD_TAG, String.valueOf(msg), throwable);
        }
    }

    public static void e(String tag, String msg) {
        if (enableLog) {
            android.util.Log.e(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (enableLog) {
            android.util.Log.e(AD_TAG + tag, String.valueOf(msg), throwable);
        }
    }

    public static void i(String msg) {
        if (enableLog) {
            android.util.Log.i(AD_TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enableLog) {
            android.util.Log.i(AD_TAG + tag, String.valueOf(msg));
        }
    }

    /**
     * Affects every level and overload at once, since each one checks this same flag before
     * calling the platform log.
     */
    public static void setDebug(boolean debug) {
        enableLog = debug;
    }

    public static void v(String msg) {
        if (enableLog) {
            android.util.Log.v(AD_TAG, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (enableLog) {
            android.util.Log.v(AD_TAG + tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (enableLog) {
            android.util.Log.w(AD_TAG, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (enableLog) {
            android.util.Log.w(AD_TAG + tag, String.valueOf(msg));
        }
    }
}
