/*
 * Read-only view of a pool task for monitors: elapsed time, the stack at submission, and the
 * runnable.
 */
package com.tencent.qqlive.modules.vb.threadservice.export;

public interface TaskInfo {

    /**
     * 任务已运行时长
     */
    long getRunningTime();

    /**
     * 栈信息
     */
    StackTraceElement[] getStackTrace2();

    Runnable getRunnable();
}
