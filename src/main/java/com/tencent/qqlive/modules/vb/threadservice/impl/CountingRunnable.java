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

        // Read-then-write, not atomic: concurrent runs can lose increments.
        int before = completedCount;
        task.run();
        completedCount = before + 1;
    }
}
