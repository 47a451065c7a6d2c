/*
 * Caps how many submitted tasks run at once on a backing executor. execute wraps each command in a
 * PoolTask and queues it. promoteAndExecute then moves queued tasks to the running list and hands
 * them to mRealThreadPool while the worker count stays below mCorePoolSize. When a task finishes,
 * mExecuteCallback frees its slot, reports to the monitor scheduler, tries to finish shutdown and
 * promotes the next task. mMainLock guards the queues, mScheduledFuture and every write to mCtl.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.export.RejectHandler;
import com.tencent.qqlive.modules.vb.threadservice.export.TaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 线程池代理类.
 *
 */
class VBProxyThreadPool extends AbstractExecutorService {

    private static final String TAG = "VBProxyThreadPool";

    /**
     * The most tasks handed to the backing pool at one time.
     */
    private int mCorePoolSize;
    private String mPoolName;
    private VBThreadPriority mThreadPriority;
    private ExecutorService mRealThreadPool;
    private ThreadMonitorScheduler mThreadMonitorWrapper;
    private RejectHandler mRejectedExecutionHandler;

    /**
     * The high three bits hold the run state and the low 29 bits hold the worker count. RUNNING is
     * negative, so a running pool compares below every other state. For RUNNING with 2 workers,
     * workerCountOf gives 2.
     */
    private final AtomicInteger mCtl = new AtomicInteger(ctlOf(RUNNING, 0));
    private static final int COUNT_BITS = 29;
    private static final int CAPACITY = (1 << COUNT_BITS) - 1;

    private static final int RUNNING = -1 << COUNT_BITS;
    private static final int SHUTDOWN = 0 << COUNT_BITS;
    private static final int STOP = 1 << COUNT_BITS;
    private static final int TIDYING = 2 << COUNT_BITS;
    private static final int TERMINATED = 3 << COUNT_BITS;

    private final ReentrantLock mMainLock = new ReentrantLock();
    private final Condition mTermination = mMainLock.newCondition();

    private static int runStateOf(int c) {
        return c & ~CAPACITY;
    }

    private static int workerCountOf(int c) {
        return c & CAPACITY;
    }

    private static int ctlOf(int rs, int wc) { return rs | wc; }

    /**
     * Comparing whole ctl values orders states correctly, because the state bits sit above the
     * count bits.
     */
    private static boolean runStateLessThan(int c, int s) {
        return c < s;
    }

    private static boolean runStateAtLeast(int c, int s) {
        return c >= s;
    }

    private static boolean isRunning(int c) {
        return c < SHUTDOWN;
    }

    /**
     * Moves the state forward only, so a shutdown after shutdownNow leaves the pool at STOP.
     */
    private void advanceRunState(int targetState) {
        for (;;) {
            int c = mCtl.get();
            if (runStateAtLeast(c, targetState) ||
                    mCtl.compareAndSet(c, ctlOf(targetState, workerCountOf(c))))
                break;
        }
    }

    /**
     * Callers hold mMainLock; cancel(true) may interrupt a monitor run that is in progress.
     */
    private void cancelScheduleMonitorTask(){
        if (mScheduledFuture != null && !mScheduledFuture.isCancelled()) {
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    private boolean compareAndDecrementWorkerCount(int expect) {
        return mCtl.compareAndSet(expect, expect - 1);
    }

    private boolean compareAndIncrementWorkerCount(int expect) {
        return mCtl.compareAndSet(expect, expect + 1);
    }

    /**
     * The copy is taken under the lock, so the monitor can iterate it while workers keep changing
     * the queue.
     */
    private List<TaskInfo> copyRunningInfoList() {
        final ReentrantLock lock = this.mMainLock;
        lock.lock();
        try{
            return new ArrayList<>(mRunningQueue);
        } finally {
            lock.unlock();
        }
    }

    private List<TaskInfo> copyWaitingInfoList() {
        final ReentrantLock lock = this.mMainLock;
        lock.lock();
        try{
            return new ArrayList<>(mWaitQueue);
        } finally {
            lock.unlock();
        }
    }

    private void decrementWorkerCount() {
        do {} while (! compareAndDecrementWorkerCount(mCtl.get()));
    }

    /**
     * Starts periodic monitoring at most once while a future is held. The provider takes a fresh
     * locked copy of the running tasks on each call.
     */
    private void initScheduleMonitorTask(final ThreadMonitorScheduler scheduler) {
        if (mScheduledFuture == null) {
            mScheduledFuture = scheduler.startMonitoring(new ThreadMonitorScheduler.TaskListProvider() {

                @Override
                public List<TaskInfo> getRunningTasks() {
                    return copyRunningInfoList();
                }
            });
        }
    }

    /**
     * Promotes waiting tasks in FIFO order until the worker count reaches mCorePoolSize or the
     * pool is stopped. For example, with a core size of 2, one task running and three waiting, the
     * first waiting task moves and the count becomes 2. The loop then stops with two tasks still
     * waiting.
     */
    private void promoteAndExecute() {
        List<PoolTask> localList = new ArrayList<>();
        final ReentrantLock lock = this.mMainLock;
        lock.lock();
        try{
            int c = mCtl.get();
            for(Iterator<PoolTask> it = mWaitQueue.iterator(); it.hasNext();) {
                // Once the pool reaches STOP, nothing more leaves the wait queue; queued
                // tasks stay until shutdownNow drains them.
                if (runStateAtLeast(c, STOP)) {
                    break;
                }
                PoolTask command = it.next();
                int wc = workerCountOf(c);
                if (wc >= mCorePoolSize) {
                    break;
                }
                it.remove();
                localList.add(command);
                mRunningQueue.add(command);
                // Every writer of mCtl holds mMainLock, so this CAS meets no competing change. c
                // is re-read so the next pass checks the new count.
                compareAndIncrementWorkerCount(c);
                c = mCtl.get();

                initScheduleMonitorTask(mThreadMonitorWrapper);
            }

        } finally {
            lock.unlock();
        }
        // The hand-off happens after unlock, so the backing pool's execute runs without mMainLock
        // held.
        int size = localList.size();
        for(int i = 0; i < size; i++) {
            PoolTask command = localList.get(i);
            // A single-slot pool wraps the task in CountingRunnable, which bumps its static
            // counter after the task returns normally.
            if (mCorePoolSize == 1) {
                mRealThreadPool.execute(new CountingRunnable(command));
            } else {
                mRealThreadPool.execute(command);
            }
        }
    }

    private void reject(Runnable command) {
        // The handler receives this proxy as the executor, not the backing pool.
        mRejectedExecutionHandler.reject(command, this);
    }

    private void terminated() {
        cancelScheduleMonitorTask();
    }

    /**
     * Finishes termination only when no worker remains and the state is STOP, or SHUTDOWN with an
     * empty wait queue. Otherwise a later task completion calls this again. The TIDYING CAS lets
     * one caller run terminated, and TERMINATED is set and waiters are woken even if terminated
     * throws.
     */
    private void tryTerminate() {
        for (;;) {
            int c = mCtl.get();
            if (isRunning(c) ||
                    runStateAtLeast(c, TIDYING) ||
                    (runStateOf(c) == SHUTDOWN && ! mWaitQueue.isEmpty()))
                return;
            if (workerCountOf(c) != 0) {
                return;
            }

            final ReentrantLock mainLock = this.mMainLock;
            mainLock.lock();
            try {
                if (mCtl.compareAndSet(c, ctlOf(TIDYING, 0))) {
                    try {
                        terminated();
                    } finally {
                        mCtl.set(ctlOf(TERMINATED, 0));
                        mTermination.signalAll();
                    }
                    return;
                }
            } finally {
                mainLock.unlock();
            }
            // else retry on failed CAS
        }
    }

    private final Deque<PoolTask> mWaitQueue = new ArrayDeque<>();
    private final Deque<PoolTask> mRunningQueue = new ArrayDeque<>();
    private ScheduledFuture<?> mScheduledFuture;

    public VBProxyThreadPool(int corePoolSize,
                             String poolName,
                             VBThreadPriority threadPriority,
                             ExecutorService realThreadPool, ThreadMonitorScheduler scheduler,
                             RejectHandler handler) {
        mCorePoolSize = corePoolSize;
        mPoolName = poolName;
        mThreadPriority = threadPriority;
        mRealThreadPool = realThreadPool;
        mThreadMonitorWrapper = scheduler;
        mRejectedExecutionHandler = handler;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Waits on mTermination, which tryTerminate signals. awaitNanos returns the time left, so
        // an early wake-up waits only for the remainder, and a timeout of zero or less returns the
        // current answer at once.
        long nanos = unit.toNanos(timeout);
        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        try {
            for (;;) {
                if (runStateAtLeast(mCtl.get(), TERMINATED))
                    return true;
                if (nanos <= 0)
                    return false;
                nanos = mTermination.awaitNanos(nanos);
            }
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public void execute(Runnable command) {

        Objects.requireNonNull(command, "command must not null");

        // The state is read before locking; once shutdown or shutdownNow has run, new commands go
        // to the reject handler instead.
        int c = mCtl.get();

        // The reject handler decides what happens; if it returns normally the task is not queued.
        if (!isRunning(c)) {
            reject(command);
            return;
        }

        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        try {
            // The PoolTask is built here on the caller's thread, so its captured stack trace is
            // the submitter's.
            mWaitQueue.add(new PoolTask(command, mPoolName, mThreadPriority, mExecuteCallback));
            //notify
            mThreadMonitorWrapper.notifyQueueSize(copyRunningInfoList(), copyWaitingInfoList());
        } finally {
            mainLock.unlock();
        }

        // If every slot is busy, the task stays queued until a completion promotes it.
        promoteAndExecute();
    }

    @Override
    public boolean isShutdown() {

        // Returns true for SHUTDOWN as well as for STOP, TIDYING and TERMINATED.
        return !isRunning(mCtl.get());
    }

    @Override
    public boolean isTerminated() {
        return runStateAtLeast(mCtl.get(), TERMINATED);
    }

    @Override
    public void shutdown() {
        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        try {
            // After SHUTDOWN, new commands are rejected, but waiting tasks are still promoted,
            // since promotion only stops at STOP.
            advanceRunState(SHUTDOWN);
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        List<Runnable> tasks;
        final ReentrantLock mainLock = this.mMainLock;
        mainLock.lock();
        tasks = new ArrayList<>();
        try {
            // Running tasks are not interrupted, and tryTerminate completes once their callbacks
            // bring the count to zero. The returned list holds PoolTask wrappers rather than the
            // submitted commands.
            advanceRunState(STOP);
            tasks.addAll(mWaitQueue);
            mWaitQueue.clear();
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
        return tasks;
    }

    /**
     * 任务执行结束后更新计数并调度等待队列中的任务
     */
    private final TaskCompleteCallback mExecuteCallback = new TaskCompleteCallback() {
        @Override
        public void onTaskComplete(PoolTask poolTask) {
            // This runs on the worker thread from PoolTask.finish, after the task body, even if
            // that body threw.
            final ReentrantLock mainLock = mMainLock;
            mainLock.lock();
            try{
                // ctl is read after the decrement, so this tests the count without this task.
                mRunningQueue.remove(poolTask);
                decrementWorkerCount();
                int ctl = mCtl.get();
                if (workerCountOf(ctl) == 0) {
                    // Monitoring pauses while the pool is idle and restarts at the next promotion.
                    cancelScheduleMonitorTask();
                }
                // notify
                mThreadMonitorWrapper.notifyTaskExecuted(poolTask);

                // This is how a pending shutdown completes once the last running task ends.
                tryTerminate();
            } finally {
                mainLock.unlock();
            }
            // The freed slot is offered to the next waiting task, outside the lock.
            promoteAndExecute();
        }
    };

}
