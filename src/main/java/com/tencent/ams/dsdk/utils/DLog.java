package com.tencent.ams.dsdk.utils;

import android.util.Log;

/**
 * The dynamic ad SDK's log, under a common tag prefix.
 */
public final class DLog {
    private static final String TAG_PREFIX = "DynamicSDK.";

    private DLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, String.valueOf(msg));
    }
}
