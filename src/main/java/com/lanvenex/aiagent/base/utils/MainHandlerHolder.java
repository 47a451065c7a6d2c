package com.lanvenex.aiagent.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, for callbacks that must reach listeners on the main thread.
 */
public class MainHandlerHolder {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static boolean post(Runnable runnable) {
        return sMainHandler.post(runnable);
    }
}
