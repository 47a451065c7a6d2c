package com.airbnb.lottie.ext;

import android.util.Log;

/**
 * Logging goes through the host config; messages are dropped until setConfig installs it.
 */
public class LottieLog {

    public static e.a_2 config;

    public static void v(String tag, String msg) {
        if (config != null) {
            config.log(Log.VERBOSE, tag, msg, null);
        }
    }

    public static void d(String tag, String msg) {
        if (config != null) {
            config.log(Log.DEBUG, tag, msg, null);
        }
    }

    public static void i(String tag, String msg) {
        if (config != null) {
            config.log(Log.INFO, tag, msg, null);
        }
    }
    public static void i(String tag, String msg,Throwable tr) {
        if (config != null) {
            config.log(Log.INFO, tag, msg, tr);
        }
    }

    public static void ʾ(String tag, String msg) {
        if (config != null) {
            // Uses a raw level of 1, not an android.util.Log constant.
            config.log(1, tag, msg, null);
        }
    }

    public static void setConfig(e.a_2 config) {
        LottieLog.config = config;
    }
}
