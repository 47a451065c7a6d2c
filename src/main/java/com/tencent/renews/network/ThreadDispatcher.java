/*
 * Runs work either on a pool that NetSystem's ExecutorFactory picks by type, or on the main thread
 * through one shared Handler.
 */
package com.tencent.renews.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

/**
 * 封装对线程池的调用
 **/
public class ThreadDispatcher {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 封装ExecutorService调用的方法
     */
    public static Future submit2(Runnable runnable, int type) {
        // The method returns null when no factory is available, and callers must allow for it.
        // Otherwise it returns the Future from the chosen pool.
        if (NetSystem.getExecutorFactory() != null) {
            return NetSystem.getExecutorFactory().getExecutor(type).submit(runnable);
        }
        return null;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public static void cancel(Runnable runnable) {
        // This removes only pending posts of this runnable on the main handler. Work already
        // submitted to a pool isn't affected.
        mainHandler.removeCallbacks(runnable);
    }
    
}
