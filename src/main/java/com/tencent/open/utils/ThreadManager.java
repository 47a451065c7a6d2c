package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The QQ open SDK's threads: one for network work, and the main thread's handler.
 */
public class ThreadManager {

    private static final ExecutorService networkExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "openSDK-network");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile Handler mainHandler;

    public static void executeOnNetWorkThread(Runnable runnable) {
        networkExecutor.execute(runnable);
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
