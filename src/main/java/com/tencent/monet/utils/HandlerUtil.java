package com.tencent.monet.utils;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Posting work to Monet's GL thread, and the device black lists of its features.
 */
public final class HandlerUtil {

    private HandlerUtil() {
    }

    /** Posts the task; throws IllegalStateException when there is no handler or its thread ended. */
    public static void post(Handler handler, Runnable task) {
        if (handler == null) {
            throw new IllegalStateException("no handler");
        }
        if (!handler.post(task)) {
            throw new IllegalStateException("handler thread has ended");
        }
    }

    /** Whether this device's model is one of the comma-separated models (case ignored). */
    public static boolean isInBlacklist(String modelList) {
        if (TextUtils.isEmpty(modelList) || Build.MODEL == null) {
            return false;
        }
        for (String model : modelList.split(",")) {
            if (model.trim().equalsIgnoreCase(Build.MODEL.trim())) {
                return true;
            }
        }
        return false;
    }
}
