/*
 * Process-wide pool for I/O tasks, created when IoThreadPoolHolder is first touched; class
 * initialization makes that happen once. It has two core threads, up to twice the core count plus
 * one, an 80-slot queue, and DiscardOldestPolicy once the queue and all threads are full. execute
 * names the task "[IOPool]..." and, when the logger enables monitoring, wraps it with one of two
 * ThreadMonitor wrappers chosen by ThreadPoolFlags.wrapTasks.
 */
package com.tencent.news.task.threadpool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;

public class IoThreadPool {

    public MonitorThreadPoolExecutor executor;
    public int queueCapacity = 80;

    public IoThreadPool() {

        // cpuCoreCount comes from PoolUtil's sysfs count; with 4 cores this gives a maximum of 9
        // threads.
        int processors = PoolUtil.cpuCoreCount * 2 + 1;
        if (processors < 2) {
            // A count of 0 would give 1, below the core size of 2, and the executor constructor
            // rejects a maximum smaller than the core size.
            processors = 2;
        }

        executor = new MonitorThreadPoolExecutor(
                2,
                processors,
                30L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(queueCapacity),
                new NamedThreadFactory2("IOPool"), new ThreadPoolExecutor.DiscardOldestPolicy()
        );

        executor.setPoolName("IOPool");
        // Idle core threads also exit after 30 seconds, so a pool that is not in use holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static IoThreadPool getInstance() {
        return IoThreadPoolHolder.getInstance();
    }

    public void execute(NamedPriorityTask task) {
        if (task == null) {
            return;
        }
        task.setThreadName(PoolUtil.formatThreadName("IOPool", task.getThreadName()));
        if (TaskBridge.getLogger().isMonitorEnabled()) {
            if (ThreadPoolFlags.wrapTasks) {
                task = ThreadMonitor.wrapNamedRunnable(task);
            } else {
                task = ThreadMonitor.wrapTimerRunnable(task);
            }
        }
        executor.execute(task);
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static class IoThreadPoolHolder {

        public static final IoThreadPool instance = new IoThreadPool();

        public static IoThreadPool getInstance() {
            return instance;
        }
    }
}
