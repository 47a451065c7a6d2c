package com.tencent.ams.adcore.utility;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 广告 SDK 的工作线程池：
 * cached 用于一般异步任务，immediate 用于需要马上执行的任务，background 按 {@link PriorityRunnable}
 * 的优先级依次执行，report 串行执行上报，scheduled 执行延时任务。
 * 线程池在首次取用时创建；{@link #shutdown()} 之后再取用会重新创建。
 */
public class WorkThreadManager {

    private static final long KEEP_ALIVE_SECONDS = 60L;

    private static volatile WorkThreadManager sInstance;

    private ThreadPoolExecutor cachedThreadPool;
    private ThreadPoolExecutor immediateThreadPool;
    private ThreadPoolExecutor backgroundThreadPool;
    private ThreadPoolExecutor reportThreadPool;
    private ScheduledThreadPoolExecutor scheduledThreadPool;

    public static WorkThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (WorkThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new WorkThreadManager();
                }
            }
        }
        return sInstance;
    }

    private WorkThreadManager() {
    }

    public synchronized ExecutorService getCachedThreadPool() {
        if (cachedThreadPool == null || cachedThreadPool.isShutdown()) {
            cachedThreadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new NamedThreadFactory("ad-cached"));
        }
        return cachedThreadPool;
    }

    public synchronized ExecutorService getImmediateThreadPool() {
        if (immediateThreadPool == null || immediateThreadPool.isShutdown()) {
            immediateThreadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new NamedThreadFactory("ad-immediate"));
        }
        return immediateThreadPool;
    }

    /**
     * 单线程按优先级执行：排队中的 {@link PriorityRunnable} 优先级高的先执行，其余任务按优先级 0 处理。
     */
    public synchronized ExecutorService getBackgroundThreadPool() {
        if (backgroundThreadPool == null || backgroundThreadPool.isShutdown()) {
            backgroundThreadPool = new ThreadPoolExecutor(1, 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>(11, (a, b) -> Integer.compare(priorityOf(b), priorityOf(a))),
                    new NamedThreadFactory("ad-background"));
        }
        return backgroundThreadPool;
    }

    /**
     * 上报串行执行，保持提交顺序。
     */
    public synchronized ExecutorService getReportThreadPool() {
        if (reportThreadPool == null || reportThreadPool.isShutdown()) {
            reportThreadPool = new ThreadPoolExecutor(1, 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new java.util.concurrent.LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("ad-report"));
        }
        return reportThreadPool;
    }

    public synchronized ScheduledThreadPoolExecutor getScheduledThreadPool() {
        if (scheduledThreadPool == null || scheduledThreadPool.isShutdown()) {
            scheduledThreadPool = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory("ad-scheduled"));
            scheduledThreadPool.setRemoveOnCancelPolicy(true);
        }
        return scheduledThreadPool;
    }

    /**
     * 关闭全部线程池；已提交的任务仍会执行完，新的取用会重新建池。
     */
    public synchronized void shutdown() {
        if (cachedThreadPool != null) {
            cachedThreadPool.shutdown();
        }
        if (immediateThreadPool != null) {
            immediateThreadPool.shutdown();
        }
        if (backgroundThreadPool != null) {
            backgroundThreadPool.shutdown();
        }
        if (reportThreadPool != null) {
            reportThreadPool.shutdown();
        }
        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdown();
        }
    }

    private static int priorityOf(Runnable runnable) {
        return runnable instanceof PriorityRunnable ? ((PriorityRunnable) runnable).priority : 0;
    }

    /**
     * 带优先级的任务，优先级越大越先执行，默认 0。
     */
    public abstract static class PriorityRunnable implements Runnable {
        protected int priority;
    }
}
