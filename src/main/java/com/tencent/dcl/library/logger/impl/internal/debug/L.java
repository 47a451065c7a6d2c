package com.tencent.dcl.library.logger.impl.internal.debug;

import android.util.Log;

/**
 * The logger's own diagnostics. They go to the system log, never through the logger itself, so a fault in
 * writing cannot loop back into writing.
 */
public final class L {
    private L() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
