/*
 * Runs a repeating background loop: run() calls doPreparation() once, then calls doRepeatedWork()
 * every period() milliseconds until stop() clears the running flag. stop() may come before run()
 * starts, and the stopRequested flag then makes that run return at once.
 */
package com.tencent.ads.v2.utils;

import com.tencent.ads.service.AdPing;

public abstract class BaseTimerRunnable implements Runnable {

    private static final String TAG = BaseTimerRunnable.class.getSimpleName();
    private volatile boolean    keepRunning;
    private boolean             stopRequested;

    public synchronized boolean isRunning() {
        return keepRunning;
    }

    @Override
    public void run() {
        synchronized (this) {
            // A stop() that arrived before this run cancels it, and the request is consumed here
            // so that a later run() can start normally.
            keepRunning = !stopRequested;
            stopRequested = false;
        }
        if (!keepRunning) {
            return;
        }
        doPreparation();

        try {
            // 完成倒计时之前一直在后台跑
            while (keepRunning) {
                doRepeatedWork();
                // suspend period() mS
                Thread.sleep(period());
            }
        } catch (Exception e) {
            AdPing.doExcptionPing(e, "CountDownRunnable");
        } finally {
            synchronized (this) {
                stopRequested = false;
            }
        }
    }

    /**
     * stop count down sync
     */
    public synchronized void stop() {
        keepRunning = false;
        stopRequested = true;

    }

    /**
     * default count down every 0.1s
     */
    public int period() {
        return 100;
    }

    abstract public void doPreparation();

    abstract public void doRepeatedWork();
}
