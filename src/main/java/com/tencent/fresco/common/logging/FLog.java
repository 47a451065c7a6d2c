package com.tencent.fresco.common.logging;

import android.util.Log;

/**
 * Logging of the image library: errors go to the delegate set by the app, or to the system log
 * while none is set.
 */
public class FLog {

    private static volatile LoggingDelegate sDelegate;

    private FLog() {
    }

    public static void setLoggingDelegate(LoggingDelegate delegate) {
        sDelegate = delegate;
    }

    public static void e(String tag, String msg, Throwable tr) {
        LoggingDelegate delegate = sDelegate;
        if (delegate == null) {
            Log.e(tag, msg, tr);
        } else if (delegate.isLoggable(Log.ERROR)) {
            delegate.e(tag, msg, tr);
        }
    }
}
