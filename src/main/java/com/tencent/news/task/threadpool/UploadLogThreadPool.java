/*
 * Singleton single-thread pool that runs log upload tasks one at a time, in submission order. Its
 * 512-slot queue uses DiscardOldestPolicy, so when 512 tasks are waiting the oldest is dropped for
 * the new one. getInstance uses double-checked locking on the volatile field, and execute prefixes
 * the task name with "uploadlog" before submitting.
 */
package com.tencent.news.task.threadpool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;

/**
 * 日志统一上报单线程池。
 */
public class UploadLogThreadPool {

    /**
     * Volatile, so a thread that sees a non-null reference also sees the fully constructed pool.
     */
    public static volatile UploadLogThreadPool instance;

    public final MonitorThreadPoolExecutor executor;

    public UploadLogThreadPool() {

        // The 60-second keep-alive applies only to threads beyond the core size; core timeout is
        // not enabled, so the single thread stays once started.
        executor = new MonitorThreadPoolExecutor(
                1,
                1,
                60L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(512),
                new NamedThreadFactory2("uploadlog"), new ThreadPoolExecutor.DiscardOldestPolicy()

        );

        executor.setPoolName("uploadlog");
    }

    public static UploadLogThreadPool getInstance() {
        if (instance == null) {
            synchronized (UploadLogThreadPool.class) {
                if (instance == null) {
                    instance = new UploadLogThreadPool();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(NamedPriorityTask task) {
        if (task == null) {
            return;
        }

        task.setThreadName(PoolUtil.formatThreadName("uploadlog", task.getThreadName()));
        if (TaskBridge.getLogger().isMonitorEnabled()) {
            if (ThreadPoolFlags.wrapTasks) {
                task = ThreadMonitor.wrapNamedRunnable(task);
            }
        }
        executor.execute(task);
    }
}
