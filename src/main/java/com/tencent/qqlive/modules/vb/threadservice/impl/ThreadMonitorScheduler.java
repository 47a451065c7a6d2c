/*
 * Routes task-monitoring events to a ThreadMonitor, using DefaultThreadMonitor when none is given,
 * and acts only when enabled is true. Finished tasks and queue snapshots go to the monitor at once
 * on the caller's thread. startMonitoring polls a TaskListProvider on a single background thread.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.ThreadMonitor;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 线程监控的调度器
 */
public class ThreadMonitorScheduler {
    
    /** 监听模块 */
    public final ThreadMonitor monitor;
    /** 执行器，进行定时监控任务的执行 */
    public final ScheduledExecutorService executor;
    /** 开关 */
    public final boolean enabled;

    /** 正在运行的任务列表 */
    public interface TaskListProvider {
        /**
         * The result goes straight to onRunningTasks; DefaultThreadMonitor iterates it, so it must
         * not be null there.
         */
        List<TaskInfo> getRunningTasks();
    }

    public ThreadMonitorScheduler(boolean enabled, ThreadMonitor monitor) {
        // Created even when monitoring is disabled; its single thread keeps periodic callbacks
        // from overlapping.
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.enabled = enabled;
        this.monitor = monitor != null ? monitor : new DefaultThreadMonitor();
    }

    /**
     * 当一个任务被执行完毕
     *
     * @param executedTask 被执行完毕的 {@link TaskInfo}
     */
    public void notifyTaskExecuted(TaskInfo executedTask) {
        if (enabled) {
            monitor.checkExecutedTask(executedTask);
        }
    }

    /**
     * 开始一个 Task 监控, 其实就是每一分钟回调一次 {@link ThreadMonitor#onRunningTasks(List)} 方法。
     *
     * @param provider 提供正在运行任务的列表信息
     */
    public ScheduledFuture<?> startMonitoring(TaskListProvider provider) {
        if (enabled) {
            // The first poll runs after one minute, then once a minute; if a run throws, the
            // executor suppresses all later runs.
            return executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // 回调进去ThreadMonitor
                    monitor.onRunningTasks(provider.getRunningTasks());
                }
            },
            1L, 1L, TimeUnit.MINUTES);
        }
        // Disabled monitoring returns null, so callers must check before cancelling.
        return null;
    }

    /**
     * 通知当前的 Task 队列快照
     */
    public void notifyQueueSize(List<TaskInfo> running, List<TaskInfo> queueInfo) {
        if (enabled) {
            monitor.onTaskSnapshot(running, queueInfo);
        }
    }
    
}
