package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Stands in for the crash-report library's log, whose lines would travel with a crash report.
 * No report is sent, so a line only goes to the system log.
 */
public class BuglyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
