/*
 * Logs warnings through ThreadLog when a task runs longer than a millisecond threshold or when too
 * many tasks are waiting, each time with the task's stack trace trimmed by formatStackTrace.
 * onRunningTasks and checkExecutedTask compare each task's getRunningTime against a threshold.
 * onTaskSnapshot checks the queue length first and only then inspects the running tasks. The
 * public fields are mutable tuning values, and onTaskSnapshot also changes maxQueueSize itself.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.ThreadMonitor;

import java.util.List;

/**
 * 默认实现类
 */
public class DefaultThreadMonitor implements ThreadMonitor {

    /**
     * Starts at twice the processor count, for example 8 processors give 16, and grows each time
     * onTaskSnapshot warns.
     */
    public int maxQueueSize = Runtime.getRuntime().availableProcessors() * 2;
    public long runningThresholdMs = 5000;
    public long executedThresholdMs = 5000;

    @Override
    public void onRunningTasks(List<TaskInfo> taskInfoList) {
        for (TaskInfo taskInfo : taskInfoList) {
            long runningTime = taskInfo.getRunningTime();
            if (runningTime > runningThresholdMs) {
                ThreadLog.warn("ThreadMonitor", "executing runnable = " + taskInfo.getRunnable().toString() + ", runtime = " + runningTime + "ms");
                ThreadLog.warn("ThreadMonitor", "stack : " + formatStackTrace(taskInfo.getStackTrace2()));
            }
        }
    }

    @Override
    public void onTaskSnapshot(List<TaskInfo> runningTaskList, List<TaskInfo> queuedTaskList) {
        int queueSize = queuedTaskList.size();
        if (queueSize > maxQueueSize) {
            ThreadLog.warn("ThreadMonitor", "work queue size (" + queueSize + ") is too long!");
            for (TaskInfo taskInfo : runningTaskList) {
                long runningTime = taskInfo.getRunningTime();
                if (runningTime > runningThresholdMs) {
                    ThreadLog.warn("ThreadMonitor", "executing runnable = " + taskInfo.getRunnable().toString() + ", runtime = " + runningTime + "ms");
                    ThreadLog.warn("ThreadMonitor", "stack : " + formatStackTrace(taskInfo.getStackTrace2()));
                }
            }
            // Doubling means the next warning needs a longer queue: after a queue of 17 passes the
            // limit of 16, only a queue above 32 warns again. Nothing here lowers the limit.
            maxQueueSize *= 2;
        }
    }

    @Override
    public void checkExecutedTask(TaskInfo executedTask) {
        long runningTime = executedTask.getRunningTime();
        if (runningTime > executedThresholdMs) {
            ThreadLog.warn("ThreadMonitor", "executed runnable = " + executedTask.getRunnable().toString() + ", runtime = " + runningTime + "ms");
            ThreadLog.warn("ThreadMonitor", "stack : " + formatStackTrace(executedTask.getStackTrace2()));
        }
    }

    public final String formatStackTrace(StackTraceElement[] stackTrace) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        int index = 0;
        for (StackTraceElement element : stackTrace) {
            // index++ compares before incrementing, so frames 0 to 3 are dropped and output starts
            // at the fifth frame; a trace of four frames or fewer yields just a newline.
            if (index++ >= 4) {
                builder.append("    at ").append(element.toString()).append("\n");
            }
        }
        return builder.toString();
    }

}
