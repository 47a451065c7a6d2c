package com.lanvenex.tencent.volley;

import android.util.Log;

import java.util.Locale;

/**
 * Error logging of the request library under the tag "Volley".
 */
public class VolleyLog {
    public static final String TAG = "Volley";

    public static void e(String format, Object... args) {
        Log.e(TAG, buildMessage(format, args));
    }

    public static void e(Throwable tr, String format, Object... args) {
        Log.e(TAG, buildMessage(format, args), tr);
    }

    public static String buildMessage(String format, Object... args) {
        String msg = (args == null || args.length == 0) ? format : String.format(Locale.US, format, args);
        return "[" + Thread.currentThread().getId() + "] " + msg;
    }
}
