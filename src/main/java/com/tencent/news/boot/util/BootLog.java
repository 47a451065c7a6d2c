/*
 * Writes Android log lines only when BootState.isDebug() is true, so formatting is skipped
 * otherwise.
 */
package com.tencent.news.boot.util;

import android.util.Log;

import com.tencent.news.boot.BootState;

public class BootLog {

    public static void debug(String tag, Object message) {
        if (BootState.isDebug()) {
            // message must not be null in debug mode, since toString is called on it.
            Log.d(tag, message.toString());
        }
    }

    public static void debugFormat(String tag, String format, Object... args) {
        if (BootState.isDebug()) {
            // The arguments are still evaluated by the caller even when debug is off; only
            // String.format is skipped.
            Log.d(tag, String.format(format, args));
        }
    }

    public static void errorFormat(String tag, String format, Object... args) {
        if (BootState.isDebug()) {
            Log.e(tag, String.format(format, args));
        }
    }
}
