/*
 * Wraps a submitted runnable so a pool can time it, tag the worker thread and report completion.
 * The constructor runs on the submitting thread and records that thread's stack. run calls begin,
 * then the wrapped runnable, then finish in a finally block, so the completion callback fires even
 * when the runnable throws.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.context.impl.TraceManager;
import com.tencent.qqlive.modules.vb.threadservice.export.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

/**
 * 线程池管理器封装的异步任务
 *
 */
public class PoolTask implements Runnable, TaskInfo {

    public long startTime;     // 任务处理开始时间
    public long endTime;       // 任务处理结束时间
    public Runnable runnable;  // 处理任务的 Runnable
    public String poolName;
    public String originalThreadName;   // 原始线程名
    public VBThreadPriority priority;
    public StackTraceElement[] stackTrace; // 提交任务时的线程栈

    public TaskCompleteCallback callback;

    public PoolTask(Runnable runnable, String poolName, VBThreadPriority priority, TaskCompleteCallback callback) {

        // getRunnable returns this wrapped value, which need not be the object that was passed in.
        this.runnable = TraceManager.getInstance().wrapRunnable(runnable);
        this.stackTrace = Thread.currentThread().getStackTrace();
        this.poolName = poolName;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void run() {
        begin();
        try {
            runnable.run();
        } finally {
            finish();
        }
    }

    @Override
    public long getRunningTime() {

        // Before begin the result is 0; while running it is measured up to now; once done, a start
        // of 1000 and an end of 1500 give 500.
        if (startTime > 0 && endTime >= startTime) {
            return endTime - startTime;
        } else if (startTime > 0) {         // 没有执行完成
            return System.currentTimeMillis() - startTime;
        }

        return 0;
    }

    @Override
    public StackTraceElement[] getStackTrace2() {
        return stackTrace;
    }

    @Override
    public Runnable getRunnable() {
        return runnable;
    }

    public final void finish() {

        endTime = System.currentTimeMillis();
        // The name saved by begin is restored before the callback, so the callback already sees
        // the thread's own name.
        Thread.currentThread().setName(originalThreadName);
        callback.onTaskComplete(this);
    }


    public final void begin() {

        // The priority applies to the worker thread, and finish does not reset it.
        android.os.Process.setThreadPriority(priority.getThreadPriority());
        // 保存原始线程名称
        originalThreadName = Thread.currentThread().getName();
        long threadId = Thread.currentThread().getId();
        // For example, pool "public_task_pool" on thread id 42 is renamed "public_task_pool-42"
        // while the task runs.
        Thread.currentThread().setName(poolName + "-" + threadId);

        startTime = System.currentTimeMillis();
    }


}
