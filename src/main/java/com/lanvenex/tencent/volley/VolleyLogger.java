package com.lanvenex.tencent.volley;

/**
 * A log sink that the request library's log ({@link VolleyLog}) writes to once the host installs
 * one; each call answers as android.util.Log's do.
 */
public interface VolleyLogger {
    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);
}
