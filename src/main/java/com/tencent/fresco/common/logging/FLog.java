package com.tencent.fresco.common.logging;

import android.util.Log;

/**
 * Logging of the image library; errors always go to the system log.
 */
public class FLog {

    private FLog() {
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
