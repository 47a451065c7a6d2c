/*
 * Singleton pool for image work: one core thread, at most two, a 16-slot queue and
 * DiscardOldestPolicy. Once 16 tasks are waiting and both threads are busy, the oldest waiting
 * task is dropped to admit the new one. execute prefixes the task's thread name with the pool name
 * and, when the logger enables monitoring and ThreadPoolFlags.wrapTasks is set, replaces the task
 * with ThreadMonitor's wrapper before submitting.
 */
package com.tencent.news.task.threadpool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;

public class ImageThreadPool {
    public MonitorThreadPoolExecutor executor;
    /**
     * Read by the constructor after field initializers have run, so the queue gets 16; changing it
     * later does not resize the queue.
     */
    public int queueCapacity = 16;
    /**
     * Lazy singleton; getInstance() is synchronized so concurrent first calls share one pool and
     * its threads.
     */
    public static ImageThreadPool instance;

    public ImageThreadPool() {
        // A second thread starts only when the queue is full, because ThreadPoolExecutor grows
        // past its core size only when offering to the queue fails.
        executor = new MonitorThreadPoolExecutor(
                1,
                2,
                3L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(queueCapacity),
                new NamedThreadFactory2("ImageRunnablePool"), new ThreadPoolExecutor.DiscardOldestPolicy()
        );

        executor.setPoolName("ImageRunnablePool");
    }

    public static synchronized ImageThreadPool getInstance() {
        if (instance == null) {
            instance = new ImageThreadPool();
        }

        return instance;
    }

    public void execute(NamedPriorityTask task) {
        task.setThreadName(PoolUtil.formatThreadName("ImageRunnablePool", task.getThreadName()));
        if (TaskBridge.getLogger().isMonitorEnabled()) {
            if (ThreadPoolFlags.wrapTasks) {
                task = ThreadMonitor.wrapNamedRunnable(task);
            }
        }
        executor.execute(task);
    }
}
