package com.tencent.fresco.common.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs a task at once when handed in on the UI thread, else posts it to the UI thread.
 */
public class UiThreadImmediateExecutorService implements Executor {

    private static UiThreadImmediateExecutorService sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UiThreadImmediateExecutorService() {
    }

    public static synchronized UiThreadImmediateExecutorService getInstance() {
        if (sInstance == null) {
            sInstance = new UiThreadImmediateExecutorService();
        }
        return sInstance;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            mHandler.post(command);
        }
    }
}
