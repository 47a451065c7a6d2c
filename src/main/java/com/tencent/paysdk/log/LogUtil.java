package com.tencent.paysdk.log;

import android.util.Log;

import com.tencent.paysdk.WebViewManager;

/**
 * The pay SDK's log: goes to the host's logger when it gave one, else to the system log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void info(String tag, String message) {
        ILogger logger = WebViewManager.logger();
        if (logger != null) {
            logger.i(tag, message);
        } else {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void error(String tag, String message) {
        ILogger logger = WebViewManager.logger();
        if (logger != null) {
            logger.e(tag, message);
        } else {
            Log.e(tag, String.valueOf(message));
        }
    }
}
