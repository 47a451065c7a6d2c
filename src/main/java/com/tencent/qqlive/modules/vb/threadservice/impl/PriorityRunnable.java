/*
 * Wraps a task so that the thread running it first sets its Android priority from the owning
 * factory and then runs the task.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Process;

/**
 * 带优先级的 Runnable。由 {@link PriorityThreadFactory} 创建
 * 功能：先设置线程优先级，再执行。
 */
public class PriorityRunnable implements Runnable {

    public final PriorityThreadFactory factory;
    public final Runnable runnable;

    public PriorityRunnable(PriorityThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Process.setThreadPriority acts on the calling thread, so it must run here, on the worker
        // thread, before the task starts.
        Process.setThreadPriority(factory.priority.getThreadPriority());
        runnable.run();
    }

}
