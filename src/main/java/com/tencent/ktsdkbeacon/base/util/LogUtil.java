package com.tencent.ktsdkbeacon.base.util;

import android.util.Log;

/**
 * The report SDK's own log.
 */
public final class LogUtil {
    private static final String TAG = "ktsdkbeacon";

    private LogUtil() {
    }

    /** Logs the exception with its stack trace; null is let pass. */
    public static void printException(Throwable throwable) {
        if (throwable != null) {
            Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
