/*
 * Singleton holding two lazily created thread pools with identical sizing. execute3 submits to the
 * primary pool. executeTransient submits to the secondary pool after letting its core threads time
 * out, so that pool can shrink to zero when idle. Both pools use a bounded queue. Under
 * ThreadPoolExecutor's default policy, a task is rejected with RejectedExecutionException once the
 * queue and the maximum number of threads are both full.
 */
package com.tencent.news.audioplay.common.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is clamped to 2..4: 1 CPU gives 2, 4 CPUs give 3, and 8 CPUs give 4.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * For example, 8 CPUs give 17. With a bounded queue, threads beyond the core count start only
     * after QUEUE_CAPACITY tasks are already waiting.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final class InstanceHolder {
        public static TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ThreadPoolExecutor primaryPool;
    public ThreadPoolExecutor secondaryPool;

    /**
     * Read only when a pool is first built, so changing it later does not resize existing pools.
     */
    public static int QUEUE_CAPACITY = 128;

    /**
     * Lazy creation under the instance lock, so threads arriving at the same moment share one
     * pool.
     */
    public synchronized ThreadPoolExecutor getPrimaryPool() {
        if (null == primaryPool) {
            primaryPool = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    30L,
                    TimeUnit.SECONDS,
                    new ArrayBlockingQueue<>(QUEUE_CAPACITY)
            );
        }
        return primaryPool;
    }

    public synchronized ThreadPoolExecutor getSecondaryPool() {
        if (null == secondaryPool) {
            secondaryPool = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    30L,
                    TimeUnit.SECONDS,
                    new ArrayBlockingQueue<>(QUEUE_CAPACITY)
            );
        }
        return secondaryPool;
    }

    public void execute3(Runnable runnable) {
        ThreadPoolExecutor pool = getPrimaryPool();
        pool.execute(runnable);
    }

    public void executeTransient(Runnable runnable) {
        ThreadPoolExecutor pool = getSecondaryPool();
        // Applied on every call, which is harmless. Idle core threads of this pool then exit after
        // the 30-second keep-alive.
        pool.allowCoreThreadTimeOut(true);
        pool.execute(runnable);
    }

}
