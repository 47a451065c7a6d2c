/*
 * Provides shared background execution: a five-thread scheduled pool for immediate and delayed
 * Runnables, and two lazily started HandlerThreads with Handlers, one for work and one for
 * reporting. Delayed commands are wrapped in ScheduledTask, and their futures are recorded per
 * command in a map. This lets cancel stop every pending run of the same Runnable, and each
 * finished run prunes completed futures. The map and the lazy creation are only touched while
 * holding the ThreadPoolUtils class lock.
 */
package com.lanvenex.icsdk.common.threadpool;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.InteractLog;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class ThreadPoolUtils {

    private static final String TAG = "IC-ThreadPoolUtils";

    /**
     * Rejected tasks are only logged and dropped, so callers get no exception, and the pool
     * threads are named "ThreadPool-thread-N".
     */
    public static final ScheduledExecutorService DEFAULT_EXECUTOR = new ScheduledThreadPoolExecutor(5, new NamedThreadFactory2("ThreadPool"), new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            InteractLog.info(TAG, "RejectedExecutionHandler ignore");
        }
    });

    /**
     * Maps each delayed command, matched by its equals and hashCode, to the futures of its
     * schedules; it only holds commands given a positive delay and is accessed under the class
     * lock.
     */
    private static HashMap<Runnable, List<ScheduledFuture<?>>> sScheduledMap = new HashMap<>();

    // 异步工作HandlerThread
    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile HandlerThread sAsyncWorkThread = null;

    /**
     * Volatile so that the unlocked first read in the getters sees a Handler that has been fully
     * published.
     */
    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile Handler sAsyncWorkThreadPublicHandler = null;

    // 异步上报HandlerThread
    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile HandlerThread sAsyncReportThread = null;

    @GuardedBy("ThreadPoolUtils.class")
    @Nullable
    private static volatile Handler sAsyncReportThreadPublicHandler = null;

    public static void schedule(Runnable command, long delay) {
        schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the pool without tracking, so cancel cannot stop commands passed here.
     */
    public static void execute(Runnable command) {
        DEFAULT_EXECUTOR.execute(command);
    }

    public static void cancel(Runnable command) {
        cancel(command, false);
    }

    // 必须要有时延，delay必须要大于0
    public static void cancel(Runnable command, boolean mayInterruptIfRunning) {
        // Commands missing from the map, such as ones run with no delay, make this a no-op.
        if (command == null) {
            return;
        }

        synchronized (ThreadPoolUtils.class) {
            // The entry is removed before cancelling, so a run that finishes at the same time
            // finds nothing left to prune; passing true also interrupts a run already in progress.
            List<ScheduledFuture<?>> futures = sScheduledMap.remove(command);
            if (futures == null || futures.isEmpty()) {
                return;
            }

            for (ScheduledFuture<?> future : futures) {
                future.cancel(mayInterruptIfRunning);
            }
            futures.clear();
        }
    }

    public static void schedule(Runnable command, long delay, TimeUnit unit) {
        if (command == null) {
            return;
        }

        // A zero or negative delay runs the command at once through execute and leaves nothing to
        // cancel.
        if (delay <= 0) {
            execute(command);
            return;
        }

        try {
            // Scheduling the same command twice adds a second future under the same key, so one
            // cancel stops both.
            ScheduledFuture<?> future = DEFAULT_EXECUTOR.schedule(new ScheduledTask(command), delay, unit);
            synchronized (ThreadPoolUtils.class) {
                List<ScheduledFuture<?>> futures = sScheduledMap.get(command);
                if (futures == null) {
                    futures = new ArrayList<>();
                    sScheduledMap.put(command, futures);
                }
                futures.add(future);
            }
        } catch (Throwable e) {
            // Any throwable, such as one caused by a null unit, is logged and the command is left
            // untracked.
            InteractLog.error(TAG, "execute " + command + " with something wrong :" + e);
        }
    }

    /**
     * Wraps a delayed command so that, once it has run, it clears its own bookkeeping from the
     * map.
     */
    public static class ScheduledTask implements Runnable {
        public Runnable task;

        public ScheduledTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task != null) {
                // If the command throws, the pruning below is skipped and its futures stay in the
                // map until cancel removes them.
                task.run();
                synchronized (ThreadPoolUtils.class) {
                    List<ScheduledFuture<?>> futures = sScheduledMap.get(task);
                    if (futures == null || futures.isEmpty()) {
                        return;
                    }
                    Iterator<ScheduledFuture<?>> it = futures.iterator();
                    while (it.hasNext()) {
                        ScheduledFuture<?> future = it.next();
                        // The future running this task already has a non-positive delay, so it is
                        // removed along with finished or cancelled ones, while futures still
                        // waiting stay.
                        if (future.isDone() || future.isCancelled() || future.getDelay(TimeUnit.NANOSECONDS) <= 0) {
                            it.remove();
                        }
                    }
                    // Dropping an empty key keeps the map from growing with commands that have
                    // nothing pending.
                    if (futures.isEmpty()) {
                        sScheduledMap.remove(task);
                    }
                }
            }
        }

    }

    /**
     * 获取上报子线程handler
     */
    @AnyThread
    @NonNull
    public static Handler getAsyncReportThreadPublicHandler() {
        // Double-checked locking: a fast volatile read, then a second check under the class lock,
        // so only one Handler is ever created.
        Handler handler = sAsyncReportThreadPublicHandler;
        if (handler != null) {
            return handler;
        }

        synchronized (ThreadPoolUtils.class) {
            handler = sAsyncReportThreadPublicHandler;
            if (handler != null) {
                return handler;
            }

            HandlerThread thread = getAsyncReportThreadLocked();
            // getLooper blocks until the newly started thread has prepared its looper.
            handler = new Handler(thread.getLooper());
            sAsyncReportThreadPublicHandler = handler;
            return handler;
        }
    }

    @AnyThread
    @NonNull
    private static HandlerThread getAsyncReportThreadLocked() {
        // Callers must hold the class lock, and the thread is created and started only once and is
        // never quit here.
        HandlerThread reportThread = sAsyncReportThread;
        if (reportThread != null) {
            return reportThread;
        }

        reportThread = ThreadEx.newHandlerThread("IC-ThreadPoolUtils_AsyncReportThread");
        reportThread.start();
        sAsyncReportThread = reportThread;
        return reportThread;
    }

    /**
     * 获取异步工作线程
     */
    @AnyThread
    @NonNull
    public static HandlerThread getAsyncWorkThread() {
        // The fast path takes no lock, and the locked helper checks again before creating the
        // thread.
        HandlerThread handlerThread = sAsyncWorkThread;
        if (handlerThread != null) {
            return handlerThread;
        }

        synchronized (ThreadPoolUtils.class) {
            return getAsyncWorkThreadLocked();
        }
    }

    @AnyThread
    @NonNull
    private static HandlerThread getAsyncWorkThreadLocked() {
        HandlerThread handlerThread = sAsyncWorkThread;
        if (handlerThread != null) {
            return handlerThread;
        }

        handlerThread = ThreadEx.newHandlerThread("IC-ThreadPoolUtils_AsyncWorkThread");
        handlerThread.start();
        sAsyncWorkThread = handlerThread;
        return handlerThread;
    }

    /**
     * 获取异步工作线程handler
     */
    @AnyThread
    @NonNull
    public static Handler getAsyncWorkThreadPublicHandler() {
        // Works the same way as the report handler, but binds to the work thread's looper.
        Handler handler = sAsyncWorkThreadPublicHandler;
        if (handler != null) {
            return handler;
        }

        synchronized (ThreadPoolUtils.class) {
            handler = sAsyncWorkThreadPublicHandler;
            if (handler != null) {
                return handler;
            }

            HandlerThread thread = getAsyncWorkThreadLocked();
            handler = new Handler(thread.getLooper());
            sAsyncWorkThreadPublicHandler = handler;
            return handler;
        }
    }

}
