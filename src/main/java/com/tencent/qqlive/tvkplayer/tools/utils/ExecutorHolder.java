package com.tencent.qqlive.tvkplayer.tools.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The player's threads: hands out started handler threads by name and ends them again.
 */
public class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    /**
     * A new started handler thread of the given name.
     */
    public HandlerThread createThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /**
     * A new handler thread of the given name, not started yet: the caller starts it.
     */
    public HandlerThread newHandlerThread(String name) {
        return new HandlerThread(name);
    }

    /**
     * Ends the thread once what it holds has run; the handler's pending messages (if given) are
     * dropped first.
     */
    public void remove(HandlerThread thread, Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (thread != null) {
            thread.quitSafely();
        }
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    private volatile java.util.concurrent.ExecutorService serialExecutor;

    /**
     * The player's shared worker: one background thread, so tasks run one at a time in the order
     * they are handed in.
     */
    public java.util.concurrent.Executor getExecutor() {
        if (serialExecutor == null) {
            synchronized (this) {
                if (serialExecutor == null) {
                    serialExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(
                            runnable -> new Thread(runnable, "TVK-SerialExecutor"));
                }
            }
        }
        return serialExecutor;
    }

    private volatile java.util.concurrent.ExecutorService taskExecutor;

    /** The player's pool for background tasks that may run side by side. */
    public java.util.concurrent.Executor getTaskExecutor() {
        if (taskExecutor == null) {
            synchronized (this) {
                if (taskExecutor == null) {
                    taskExecutor = java.util.concurrent.Executors.newCachedThreadPool(
                            runnable -> new Thread(runnable, "TVK-TaskExecutor"));
                }
            }
        }
        return taskExecutor;
    }

    private volatile java.util.concurrent.ScheduledExecutorService scheduledExecutor;

    /** The player's timer: one background thread for delayed and periodic tasks. */
    public java.util.concurrent.ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (this) {
                if (scheduledExecutor == null) {
                    scheduledExecutor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(
                            runnable -> new Thread(runnable, "TVK-ScheduledExecutor"));
                }
            }
        }
        return scheduledExecutor;
    }

    /** Runs each task on the given executor with its thread set to the given priority first. */
    public java.util.concurrent.Executor createPriorityExecutor(java.util.concurrent.Executor executor, int priority) {
        return task -> executor.execute(() -> {
            int previous = android.os.Process.getThreadPriority(android.os.Process.myTid());
            android.os.Process.setThreadPriority(priority);
            try {
                task.run();
            } finally {
                android.os.Process.setThreadPriority(previous);
            }
        });
    }
}
