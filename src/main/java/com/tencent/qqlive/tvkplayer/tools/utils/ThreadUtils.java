package com.tencent.qqlive.tvkplayer.tools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the player's view work to the main thread, behind what is already queued there.
 */
public class ThreadUtils {

    private static volatile ThreadUtils sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ThreadUtils getInstance() {
        if (sInstance == null) {
            synchronized (ThreadUtils.class) {
                if (sInstance == null) {
                    sInstance = new ThreadUtils();
                }
            }
        }
        return sInstance;
    }

    public boolean post(Runnable task) {
        return task != null && mMainHandler.post(task);
    }
}
