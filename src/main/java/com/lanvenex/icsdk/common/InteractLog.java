package com.lanvenex.icsdk.common;

import android.util.Log;

import com.lanvenex.aiagent.base.log.Logger2;

/**
 * Log of the interaction SDK. Info, warn and error go through Logger2, so an installed printer receives them;
 * debug and verbose lines go to logcat in debug builds only.
 */
public class InteractLog {

    public static void verbose(String tag, String message) {
        if (Logger2.DEBUG) {
            Log.v(tag, message);
        }
    }

    public static void debug(String tag, String message) {
        if (Logger2.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger2.warn(tag, message);
    }

    public static void error(String tag, String message) {
        Logger2.error(tag, message);
    }
}
