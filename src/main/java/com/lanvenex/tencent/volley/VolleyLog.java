package com.lanvenex.tencent.volley;

import android.util.Log;

import java.util.Locale;

/**
 * Error logging of the request library under the tag "Volley".
 */
public class VolleyLog {
    public static final String TAG = "Volley";

    // The sink the host installed (null: the system log) and whether debug lines are written.
    private static volatile VolleyLogger sLogger;
    private static volatile boolean sDebug;

    /**
     * Installs the host's log sink and switches the debug lines on or off.
     */
    public static void setLogger(VolleyLogger logger, boolean debug) {
        sLogger = logger;
        sDebug = debug;
    }

    public static void d(String format, Object... args) {
        if (!sDebug) {
            return;
        }
        VolleyLogger logger = sLogger;
        if (logger != null) {
            logger.d(TAG, buildMessage(format, args));
        } else {
            Log.d(TAG, buildMessage(format, args));
        }
    }

    public static void e(String format, Object... args) {
        VolleyLogger logger = sLogger;
        if (logger != null) {
            logger.e(TAG, buildMessage(format, args));
        } else {
            Log.e(TAG, buildMessage(format, args));
        }
    }

    public static void e(Throwable tr, String format, Object... args) {
        VolleyLogger logger = sLogger;
        if (logger != null) {
            logger.e(TAG, buildMessage(format, args), tr);
        } else {
            Log.e(TAG, buildMessage(format, args), tr);
        }
    }

    public static String buildMessage(String format, Object... args) {
        String msg = (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        return "[" + Thread.currentThread().getId() + "] " + msg;
    }
}
