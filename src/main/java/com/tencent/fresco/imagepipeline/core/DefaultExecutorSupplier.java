/*
 * Supplies the image pipeline with six thread pools, each taking work from its own priority queue
 * ordered by PriorityComparator. Queued PriorityTask instances with a lower Priority ordinal run
 * before those with a higher one. The constructor builds every pool once, and the getters only
 * hand them out; local storage reads and writes share one IO pool. A task rejected by any pool
 * goes through MyRejectHandler to one static fallback thread shared by every instance.
 */
package com.tencent.fresco.imagepipeline.core;

import com.tencent.fresco.imagepipeline.common.Priority;
import com.tencent.news.task.threadpool.NamedThreadFactory2;
import com.tencent.news.task.threadpool.NamedThreadPoolExecutor;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地实现：提供本地线程池
 */

public class DefaultExecutorSupplier implements ExecutorSupplier {

    /**
     * Both the local storage pool and the IO back pool use this many threads, as both core and
     * maximum size.
     */
    private static final int NUM_IO_BOUND_THREADS = 4;
    /**
     * 轻量级后台任务的线程数量
     */
    private static final int NUM_LIGHTWEIGHT_BACKGROUND_THREADS = 1;

    private final Executor mIoBoundExecutor;
    private Comparator<Runnable> comparator;
    private int maxSize = 128;

    private final Executor mDecodeExecutor;
    private final Executor mBackgroundExecutor;
    private final Executor mIOBackExecutor;
    private final Executor mDiskDispatchExecutor;
    private PriorityBlockingQueue<Runnable> mIoQueue;
    private PriorityBlockingQueue<Runnable> mCpuQueue;
    private PriorityBlockingQueue<Runnable> mBackgroundQueue;
    private PriorityBlockingQueue<Runnable> mLightWeightQueue;
    private PriorityBlockingQueue<Runnable> mIoBackQueue;
    private PriorityBlockingQueue<Runnable> mDiskDispatchQueue;
    private static LinkedBlockingQueue<Runnable> rejectQueue = new LinkedBlockingQueue<>();
    private final Executor mLightWeightBackgroundExecutor;
    /**
     * This executor is static, so rejected tasks from every pool of every supplier run on this
     * single thread, one at a time, in the order they were rejected.
     */
    private static ThreadPoolExecutor sRejectExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, rejectQueue);

    public DefaultExecutorSupplier(int mNumCpuBoundThreads) {
        // The CPU-bound pool size is clamped to at least two: 1 becomes 2, and 4 stays 4.
        final int numCpuBoundThreads = mNumCpuBoundThreads >= 2 ? mNumCpuBoundThreads : 2;
        // One stateless comparator instance is shared by all six queues.
        this.comparator = new PriorityComparator();
        this.mIoQueue = new PriorityBlockingQueue<>(maxSize, comparator);
        this.mCpuQueue = new PriorityBlockingQueue<>(maxSize, comparator);
        this.mBackgroundQueue = new PriorityBlockingQueue<>(maxSize, comparator);
        this.mLightWeightQueue = new PriorityBlockingQueue<>(maxSize, comparator);
        this.mIoBackQueue = new PriorityBlockingQueue<>(maxSize, comparator);
        this.mDiskDispatchQueue = new PriorityBlockingQueue<>(maxSize, comparator);
        // PriorityBlockingQueue is unbounded, so offers never fail and the pool stays at its core
        // size. Threads beyond the core size are never added, and maxSize only sets the queue's
        // initial capacity.
        mIoBoundExecutor = new NamedThreadPoolExecutor(NUM_IO_BOUND_THREADS, NUM_IO_BOUND_THREADS, 30, TimeUnit.SECONDS,
                mIoQueue, new NamedThreadFactory2("image_io_bound_fresco"), new MyRejectHandler());

        mIOBackExecutor = new NamedThreadPoolExecutor(NUM_IO_BOUND_THREADS, NUM_IO_BOUND_THREADS, 30, TimeUnit.SECONDS,
                mIoBackQueue, new NamedThreadFactory2("image_io_back_fresco"), new MyRejectHandler());

        mDecodeExecutor = new NamedThreadPoolExecutor(numCpuBoundThreads, numCpuBoundThreads, 30, TimeUnit.SECONDS,
                mCpuQueue, new NamedThreadFactory2("image_decode_fresco"), new MyRejectHandler());
        mBackgroundExecutor = new NamedThreadPoolExecutor(numCpuBoundThreads, numCpuBoundThreads, 30, TimeUnit.SECONDS,
                mBackgroundQueue, new NamedThreadFactory2("background_fresco"), new MyRejectHandler());
        // With a core size of zero, ThreadPoolExecutor still starts a worker when none is running,
        // so these tasks run one at a time on at most one thread. That thread ends after 30
        // seconds idle.
        mLightWeightBackgroundExecutor = new NamedThreadPoolExecutor(0, NUM_LIGHTWEIGHT_BACKGROUND_THREADS, 30,
                TimeUnit.SECONDS, mLightWeightQueue, new NamedThreadFactory2("light_weight_background_fresco"), new MyRejectHandler());

        // Like the lightweight pool, this runs tasks one at a time on at most one thread, but the
        // idle thread ends after only one second.
        mDiskDispatchExecutor = new NamedThreadPoolExecutor(0, 1, 1,
                TimeUnit.SECONDS, mDiskDispatchQueue, new NamedThreadFactory2("disk_dispatch_fresco"), new MyRejectHandler());

    }

    public static class MyRejectHandler implements java.util.concurrent.RejectedExecutionHandler{
        public MyRejectHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The rejected task is not dropped; it waits behind earlier rejected tasks in the
            // fallback's unbounded queue.
            sRejectExecutor.execute(r);
        }
    }

    /**
     * 获取 BackgroundTaskExecutor 后台线程池
     */
    @Override
    public Executor forBackgroundTasks() {
        return mBackgroundExecutor;
    }


    /**
     * 获取 DecodeTask 解码线程池
     */
    @Override
    public Executor forDecode() {
        return mDecodeExecutor;
    }

    @Override
    public Executor forDiskDispatch() {
        return mDiskDispatchExecutor;
    }

    /**
     * 获取 IOExecutor IO线程池
     */
    @Override
    public Executor forIOExecutorBack() {
        return mIOBackExecutor;
    }

    /**
     * 轻量级后台线程池
     */
    @Override
    public Executor forLightweightBackgroundTasks() {
        return mLightWeightBackgroundExecutor;
    }

    /**
     * 获取本地读取线程池
     *
     */
    @Override
    public Executor forLocalStorageRead() {
        // Reads and writes return the same executor, so they compete for the same four threads and
        // the same queue.
        return mIoBoundExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        return mIoBoundExecutor;
    }

    /**
     * Only tasks implementing this interface are ordered by priority; plain Runnables compare
     * equal to everything.
     */
    public interface PriorityTask extends Runnable {
        Priority getPriority();
    }

    public static class PriorityComparator implements Comparator<Runnable> {

        private PriorityComparator() {
        }

        @Override
        public int compare(Runnable x, Runnable y) {
            // If both ordinals are 0 and 2, the result is -1, so the ordinal-0 task leaves the
            // queue first. A mixed or plain pair returns 0, and PriorityBlockingQueue gives no
            // fixed order among equal elements, so tasks with equal priority need not run in
            // submission order.
            if (x instanceof PriorityTask && y instanceof PriorityTask) {
                PriorityTask xx = (PriorityTask) x;
                PriorityTask yy = (PriorityTask) y;
                Priority xp = xx.getPriority();
                Priority yp = yy.getPriority();
                if (xp.ordinal() < yp.ordinal()) {
                    return -1;
                } else if (xp.ordinal() == yp.ordinal()) {
                    return 0;
                } else if (xp.ordinal() > yp.ordinal()) {
                    return 1;
                }
                return 0;
            }
            return 0;
        }
    }
}
