package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * 线程执行数统计使用
 *
 */
public class CountingRunnable implements Runnable {

    public static volatile int completedCount = 0;
    public Runnable task;


    public CountingRunnable(PoolTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        // Increment is done under the class lock after the task completes.
        task.run();
        synchronized (CountingRunnable.class) {
            completedCount = completedCount + 1;
        }
    }
}
