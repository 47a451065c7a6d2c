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
}
