package com.tencent.bugly.common.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The monitor's own background thread: started on first use and kept for the process, so the
 * monitor's work runs one task at a time, off the main thread.
 */
public class ThreadManager {

    private static volatile HandlerThread sMonitorThread;
    private static volatile Handler sMonitorHandler;

    private static Handler getMonitorHandler() {
        if (sMonitorHandler == null) {
            synchronized (ThreadManager.class) {
                if (sMonitorHandler == null) {
                    HandlerThread thread = new HandlerThread("RMonitor_Monitor");
                    thread.start();
                    sMonitorThread = thread;
                    sMonitorHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sMonitorHandler;
    }

    public static Looper getMonitorThreadLooper() {
        return getMonitorHandler().getLooper();
    }

    /**
     * Runs the task on the monitor thread after the delay in milliseconds.
     */
    public static void runInMonitorThread(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }
        getMonitorHandler().postDelayed(task, Math.max(0L, delayMillis));
    }
}
