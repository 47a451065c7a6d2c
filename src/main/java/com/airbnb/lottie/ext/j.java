package com.airbnb.lottie.ext;

import android.util.Log;

/**
 * Logging goes through the host config; messages are dropped until ʿ installs it.
 */
public class j {

    public static e.a_2 ʻ;

    public static void ʻ(String tag, String msg) {
        if (ʻ != null) {
            ʻ.ʼ(Log.VERBOSE, tag, msg, null);
        }
    }

    public static void ˆ(String tag, String msg) {
        if (ʻ != null) {
            ʻ.ʼ(Log.DEBUG, tag, msg, null);
        }
    }

    public static void ʼ(String tag, String msg) {
        if (ʻ != null) {
            ʻ.ʼ(Log.INFO, tag, msg, null);
        }
    }
    public static void ʽ(String tag, String msg,Throwable tr) {
        if (ʻ != null) {
            ʻ.ʼ(Log.INFO, tag, msg, tr);
        }
    }

    public static void ʾ(String tag, String msg) {
        if (ʻ != null) {
            // Uses a raw level of 1, not an android.util.Log constant.
            ʻ.ʼ(1, tag, msg, null);
        }
    }

    public static void ʿ(e.a_2 config) {
        j.ʻ = config;
    }
}
