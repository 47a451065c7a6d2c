/*
 * Runs one named background thread with its own Looper, for work kept off the main thread. start()
 * creates the thread and blocks on a BlockingItem until the worker has prepared its Looper, so
 * looper() can return it at once. stop() quits that Looper, joins the thread and clears the
 * statics, so a later start() builds a fresh worker. The statics are shared process-wide, and
 * start and stop are synchronized against each other.
 */
package com.tencent.ams.adcore.common.utils;

import android.os.Looper;

import com.tencent.news.perf.hook.ThreadEx;

/**
 * 广告后台任务单线程
 */
public class AdDaemon {
    /**
     * Checked by the worker each time Looper.loop() returns; volatile so that a stop() on another
     * thread is seen.
     */
    private static volatile boolean shouldStop;
    private static Thread thread;
    private static Looper looper;

    // 未能启动工作线程时回退到主线程Looper
    public static Looper looper() {
        if (looper == null) {
            start();
        }
        // If the worker never published its Looper, work falls back to the main thread.
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static synchronized void start() {
        if (thread == null) {
            // blocking item
            final BlockingItem<Looper> bl = new BlockingItem<>();

            thread = ThreadEx.newNamedThread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Looper looper = Looper.myLooper();
                    bl.put(looper);
                    // loop() returns after quit() or when a message throws; the exception is
                    // swallowed and the loop re-entered, so only shouldStop ends the thread.
                    while (!shouldStop) {
                        try {
                            Looper.loop();
                        } catch (Exception e) {
                            // 出现异常后继续循环
                        }
                    }
                }
            }, "AdDaemon");
            // Reset before the thread starts so that a flag left true by an earlier stop() does
            // not end the new worker at once.
            shouldStop = false;
            thread.start();
            boolean interrupted = false;
            // The field stays null until the worker hands over its Looper; an interrupt here is
            // recorded and the wait retried, then re-raised once the Looper is in hand.
            while (looper == null) {
                try {
                    looper = bl.take();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static synchronized void stop() {
        shouldStop = true;
        if (thread != null && looper != null) {
            looper.quit();
            try {
                thread.join();
            } catch (Exception e) {
            }
            thread = null;
            looper = null;
        }
    }
}
