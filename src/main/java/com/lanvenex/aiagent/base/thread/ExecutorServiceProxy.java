package com.lanvenex.aiagent.base.thread;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.Logger2;
import com.lanvenex.aiagent.base.utils.DebugFlags;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A named executor: hands every task to the executor it wraps and logs it under the pool's name (with the
 * time each Runnable takes when debugging is on).
 */
class ExecutorServiceProxy implements ExecutorService {
    private static final String TAG = "ThreadPool";

    protected final String name;
    private final ExecutorService executor;

    public ExecutorServiceProxy(String name, ExecutorService executor) {
        this.name = name;
        this.executor = executor;
    }

    private Runnable timed(final Runnable runnable) {
        if (!DebugFlags.debugEnabled) {
            return runnable;
        }
        return new Runnable() {
            @Override
            public void run() {
                long startTime = SystemClock.elapsedRealtime();
                runnable.run();
                long endTime = SystemClock.elapsedRealtime();
                Logger2.info(TAG, "[" + name + "] a Runnable execute, take millis: " + (endTime - startTime));
            }
        };
    }

    @Override
    public void execute(@NonNull Runnable command) {
        Logger2.info(TAG, "[" + name + "] execute a Runnable");
        executor.execute(timed(command));
    }

    @Override
    public void shutdown() {
        executor.shutdown();
    }

    @NonNull
    @Override
    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    @NonNull
    @Override
    public <T> Future<T> submit(@NonNull Callable<T> task) {
        Logger2.info(TAG, "[" + name + "] submit a Callable");
        return executor.submit(task);
    }

    @NonNull
    @Override
    public <T> Future<T> submit(@NonNull Runnable task, T result) {
        Logger2.info(TAG, "[" + name + "] submit a Runnable");
        return executor.submit(timed(task), result);
    }

    @NonNull
    @Override
    public Future<?> submit(@NonNull Runnable task) {
        Logger2.info(TAG, "[" + name + "] submit a Runnable");
        return executor.submit(timed(task));
    }

    @NonNull
    @Override
    public <T> List<Future<T>> invokeAll(@NonNull Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @NonNull
    @Override
    public <T> List<Future<T>> invokeAll(@NonNull Collection<? extends Callable<T>> tasks, long timeout,
            @NonNull TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @NonNull
    @Override
    public <T> T invokeAny(@NonNull Collection<? extends Callable<T>> tasks)
            throws ExecutionException, InterruptedException {
        return executor.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(@NonNull Collection<? extends Callable<T>> tasks, long timeout, @NonNull TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }
}
