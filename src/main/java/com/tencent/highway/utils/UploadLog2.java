package com.tencent.highway.utils;

import android.util.Log;

/**
 * The upload channel's log: each line goes to the device log under its tag; the level number
 * (1 most important) is written in front of the message, and lines above {@link #maxLevel} are
 * left out.
 */
public final class UploadLog2 {

    /** Lines of a higher level number than this are not written. */
    public static volatile int maxLevel = 2;

    private UploadLog2() {
    }

    public static void logDebug(String tag, int level, String msg) {
        if (level <= maxLevel) {
            Log.d(tag, "[" + level + "] " + msg);
        }
    }

    public static void logInfo(String tag, int level, String msg) {
        if (level <= maxLevel) {
            Log.i(tag, "[" + level + "] " + msg);
        }
    }

    public static void logError(String tag, int level, String msg) {
        Log.e(tag, "[" + level + "] " + msg);
    }
}
