package com.lanvenex.tencent.volley;

import android.util.Log;

/**
 * Short log forms of the request library for callers with a tag of their own: ʼ writes a debug
 * line, ˊ a debug line with a tag, ʿ an error line with a tag (through {@link VolleyLog}).
 */
public class p {

    public static void ʼ(String msg) {
        Log.d(VolleyLog.TAG, msg == null ? "" : msg);
    }

    public static void ˊ(String tag, String msg) {
        Log.d(VolleyLog.TAG, tag + ": " + msg);
    }

    public static void ʿ(String tag, String msg) {
        VolleyLog.e("%s: %s", tag, msg);
    }
}
