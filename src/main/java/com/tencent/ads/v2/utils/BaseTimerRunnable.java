package com.tencent.ads.v2.utils;

import com.tencent.ads.service.AdPing;

public abstract class BaseTimerRunnable implements Runnable {

    private static final String TAG = BaseTimerRunnable.class.getSimpleName();
    private volatile boolean    keepRunning;

    public synchronized boolean isRunning() {
        return keepRunning;
    }

    @Override
    public void run() {
        keepRunning = true;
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
        }
    }

    /**
     * stop count down sync
     */
    public synchronized void stop() {
        keepRunning = false;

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
