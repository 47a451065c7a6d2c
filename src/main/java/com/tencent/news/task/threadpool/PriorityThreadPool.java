/*
 * Lets callers submit work at a numbered level. Each PriorityExecutorInterfaceImpl holds a level
 * index that serves both as the task's priority and as the position in mExecutors of the executor
 * that receives it. Tasks are wrapped in PriorityFutureTask, whose ordering puts lower numbers
 * first and, within a level, older tasks first, for use in a priority queue. execute falls through
 * to higher-numbered executors when one rejects the task, while submit uses only its own level.
 */
package com.tencent.news.task.threadpool;

import android.os.SystemClock;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.tencent.news.task.util.TaskLog;

/**
 * 优先级线程池，支持根据不同优先级提交到不同线程池，也支持在队列中根据优先级重新排序
 */
public class PriorityThreadPool {

    private PriorityBlockingQueue<Runnable> mQueue;
    private List<ExecutorService> mExecutors;

    public class PriorityFutureTask<T> extends FutureTask<T> implements Comparable<PriorityFutureTask<T>> {

        /**
         * Set in the constructor from elapsedRealtime, a clock that does not jump when the wall
         * time changes.
         */
        public long enqueueTime;
        public final int priority;

        public PriorityFutureTask(Callable<T> callable, int priority) {
            super(callable);
            this.priority = priority;
            enqueueTime = SystemClock.elapsedRealtime();
        }

        public PriorityFutureTask(Runnable runnable, T result, int priority) {
            super(runnable, result);
            this.priority = priority;
            enqueueTime = SystemClock.elapsedRealtime();
        }

        @Override
        public int compareTo(PriorityFutureTask<T> other) {
            // Example: priority 0 compared with 2 gives -2, so the level-0 task leaves a
            // PriorityBlockingQueue first.
            int result = priority - other.priority;
            if (result != 0) {
                return result;
            }
            // Within a level, the task enqueued earlier sorts first, which keeps submission order.
            return enqueueTime - other.enqueueTime > 0 ? 1 : -1;
        }
    }

    public class PriorityExecutorInterfaceImpl implements ExecutorService {

        /**
         * Used both as the priority of wrapped tasks and as the index into mExecutors.
         */
        private int mIndex;

        public PriorityExecutorInterfaceImpl(int index) {
            this.mIndex = index;
        }

        /**
         * Wraps with this level as the priority, so a queue can order it against tasks from other
         * levels.
         */
        private <T> PriorityFutureTask<T> decorateTask(Callable<T> callable) {
            return new PriorityFutureTask<T>(callable, mIndex);
        }

        private <T> PriorityFutureTask<T> decorateTask(Runnable runnable, T result) {
            return new PriorityFutureTask<T>(runnable, result, mIndex);
        }

        @Override
        public void shutdown() {

        }

        @Override
        public List<Runnable> shutdownNow() {
            return null;
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
            return false;
        }

        @Override
        public <T> Future<T> submit(Callable<T> task) {
            PriorityFutureTask<T> futureTask = decorateTask(task);
            // Goes only to this level's executor; a RejectedExecutionException reaches the caller,
            // unlike in execute.
            mExecutors.get(mIndex).execute(futureTask);
            return futureTask;
        }

        @Override
        public <T> Future<T> submit(Runnable task, T result) {
            PriorityFutureTask<T> futureTask = decorateTask(task, result);
            mExecutors.get(mIndex).execute(futureTask);
            return futureTask;
        }

        @Override
        public Future<?> submit(Runnable task) {
            // The returned future completes with a null result.
            PriorityFutureTask<?> futureTask = decorateTask(task, null);
            mExecutors.get(mIndex).execute(futureTask);
            return futureTask;
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
            return null;
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout,
                TimeUnit unit) throws InterruptedException {
            return null;
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException,
                ExecutionException {
            return null;
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException,
                ExecutionException, TimeoutException {
            return null;
        }

        @Override
        public void execute(Runnable command) {
            // The same wrapped task is offered to each level in turn until one accepts it.
            PriorityFutureTask<?> futureTask = decorateTask(command, null);
            int size = mExecutors.size();
            // Example: with three executors and mIndex 1, level 1 is tried first, then level 2 on
            // rejection, and level 2's exception is rethrown if it also rejects.
            for (int i = mIndex; i < size; i++) {
                try {
                    TaskLog.debug("PriorityThread", "execute try level " + i);
                    mExecutors.get(i).execute(futureTask);
                    break;
                } catch (RejectedExecutionException e) {
                    // 线程池无法处理新任务时，降级
                    TaskLog.debug("PriorityThread", "execute fail try next level " + (i + 1) );
                    // Only the last level's rejection escapes; earlier ones are logged and
                    // skipped.
                    if (i == size - 1) {
                        // 抛出最后一层异常
                        throw e;
                    }
                }
            }
        }

        public int getQueueSize() {
            // Size of the shared queue, not of this level's executor.
            return mQueue.size();
        }
    }
}
