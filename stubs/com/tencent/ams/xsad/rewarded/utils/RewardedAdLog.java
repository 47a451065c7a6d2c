package com.tencent.ams.xsad.rewarded.utils;

import android.util.Log;

/**
 * Stand-in for a log helper of the rewarded-video ad SDK (outside code): writes to logcat.
 */
public class RewardedAdLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
