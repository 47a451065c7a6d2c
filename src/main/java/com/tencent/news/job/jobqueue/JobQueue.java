package com.tencent.news.job.jobqueue;

import com.tencent.news.job.jobqueue.config.JobConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A queue of jobs run by a pool of threads sized from its JobConfig: at least minThreads (one if
 * none is set) and at most maxThreads; idle threads above the minimum end after keepAlive seconds.
 */
public class JobQueue {

    public final JobConfig config;
    public final ThreadPoolExecutor executor;

    public JobQueue(JobConfig config) {
        this.config = config;
        int core = Math.max(1, config.minThreads);
        int max = Math.max(core, config.maxThreads);
        final String name = config.name;
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name + "-" + count.incrementAndGet());
            }
        };
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>() {
            @Override
            public boolean offer(Runnable r) {
                ThreadPoolExecutor e = JobQueue.this.executor;
                if (e != null && e.getPoolSize() < e.getMaximumPoolSize()
                        && e.getActiveCount() >= e.getPoolSize()) {
                    return false;
                }
                return super.offer(r);
            }
        };
        executor = new ThreadPoolExecutor(core, max, Math.max(0, config.keepAlive), TimeUnit.SECONDS,
                queue, factory, new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                        if (e.isShutdown()) {
                            throw new RejectedExecutionException("Job queue " + name + " is shut down");
                        }
                        try {
                            queue.put(r);
                        } catch (InterruptedException ex) {
                            Thread.currentThread().interrupt();
                            throw new RejectedExecutionException(ex);
                        }
                    }
                });
    }
}
