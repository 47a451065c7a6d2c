package com.tencent.ams.xsad.rewarded.utils;

import android.util.Log;

/**
 * Stand-in for a log helper of the rewarded-video ad SDK (outside code): writes to logcat.
 */
public class RewardedLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
