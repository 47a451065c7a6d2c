package com.tencent.ams.fusion.service.thread.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ams.fusion.service.thread.ThreadService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Default threads of the fusion services when the host registers none: the main looper, one
 * background thread that runs work in order, and a cached pool that starts each runnable at once.
 */
public class ThreadServiceImpl implements ThreadService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService background = Executors.newSingleThreadExecutor(
            r -> new Thread(r, "fusion-background"));

    private final ExecutorService immediate = Executors.newCachedThreadPool(
            r -> new Thread(r, "fusion-immediate"));

    @Override
    public void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void runOnBackgroundThread(Runnable runnable) {
        if (runnable != null) {
            background.execute(runnable);
        }
    }

    @Override
    public void runOnImmediateThread(Runnable runnable) {
        if (runnable != null) {
            immediate.execute(runnable);
        }
    }
}
