package com.lanvenex.tencent.volley;

import android.util.Log;

/**
 * Short log forms of the request library for callers with a tag of their own: a debug line, a
 * debug line with a tag, an error line with a tag (through {@link VolleyLog}).
 */
public class TaggedLog {

    public static void d(String msg) {
        Log.d(VolleyLog.TAG, msg == null ? "" : msg);
    }

    public static void d(String tag, String msg) {
        Log.d(VolleyLog.TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        VolleyLog.e("%s: %s", tag, msg);
    }
}
