package com.tencent.bugly.proguard;

import android.util.Log;

/**
 * Bugly's own log, under the tag "Bugly".
 */
public class BuglyLog {

    private static final String TAG = "Bugly";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, throwable == null ? "" : throwable.toString(), throwable);
    }
}
