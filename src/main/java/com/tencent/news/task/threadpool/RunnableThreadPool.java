/*
 * General-purpose singleton pool for runnables, created through RunnablePoolHolder's class
 * initialization. When its 128-slot queue and processor-derived thread limit overflow,
 * FallbackRejectionHandler takes over. The handler logs through TaskBridge's logger and resubmits
 * the task to a single-thread fallback executor with an unbounded queue. execute names each task
 * "[RunnablePool]..." and, with monitoring on, wraps it with a ThreadMonitor wrapper chosen by
 * ThreadPoolFlags.wrapTasks.
 */
package com.tencent.news.task.threadpool;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RunnableThreadPool {

    public MonitorThreadPoolExecutor executor;
    /**
     * Static and read by the constructor, so it must be set before the singleton is created.
     */
    public static int queueCapacity = 128;

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Example: 8 processors give min(7, 4) * 2 = 8 core threads and a maximum of 17; 1 processor
     * gives max(2, 0) = 2 core threads and a maximum of 3, so the maximum stays above the core
     * size.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4) * 2);

    public static final int maxPoolSize = cpuCount * 2 + 1;

    public RunnableThreadPool() {
        ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(queueCapacity);

        executor = new MonitorThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                30L,
                TimeUnit.SECONDS,
                workQueue,
                new NamedThreadFactory2("RunnablePool"),
                new FallbackRejectionHandler("RunnablePool")

        );

        executor.setPoolName("RunnablePool");

        // Lets idle core threads exit after the 30-second keep-alive.
        executor.allowCoreThreadTimeOut(true);
    }

    public static RunnableThreadPool getInstance() {
        return RunnablePoolHolder.instance;
    }

    public void execute(NamedPriorityTask task) {
        if (task == null) {
            return;
        }

        task.setThreadName(PoolUtil.formatThreadName("RunnablePool", task.getThreadName()));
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

    public static class RunnablePoolHolder {
        public static RunnableThreadPool instance = new RunnableThreadPool();
    }

    public Thread createThread(Runnable target, String name) {
        // Each thread gets its own new ThreadGroup of the same name.
        final Thread thread = ThreadEx.newNamedThreadInGroup(new ThreadGroup("ThreadGroup#RunnablePool"), target, name);
        // Priority 3 matches the value MonitorThreadPoolExecutor restores after each task.
        thread.setPriority(3);
        return thread;
    }

    public static class FallbackPoolHolder {

        public static final LinkedBlockingQueue<Runnable> fallbackQueue;
        public static final ThreadPoolExecutor fallbackExecutor;

        static {
            // Unbounded, so while it runs the fallback executor queues every task handed over
            // instead of rejecting it.
            fallbackQueue = new LinkedBlockingQueue<Runnable>();
            // One thread with no core timeout, so once started it stays alive while the pool runs;
            // rejected tasks from any pool using this handler run here one after another.
            fallbackExecutor = new MonitorThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.SECONDS,
                    fallbackQueue,
                    new NumberedThreadFactory("reject"),
                    new FallbackRejectionHandler("reject")
            );
        }

        public static ThreadPoolExecutor getFallbackExecutor() {
            return fallbackExecutor;
        }
    }

    // 任务被拒绝时记录日志，并转交给单线程的兜底线程池执行
    public static class FallbackRejectionHandler implements RejectedExecutionHandler {

        public String poolName;

        public FallbackRejectionHandler(String poolName) {
            this.poolName = poolName;
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            TaskBridge.getLogger().log("RunnablePool", "too much execute reject called " + poolName);
            // Reaching the holder here initializes the fallback executor on the first rejection.
            FallbackPoolHolder.getFallbackExecutor().execute(runnable);
        }
    }
}
