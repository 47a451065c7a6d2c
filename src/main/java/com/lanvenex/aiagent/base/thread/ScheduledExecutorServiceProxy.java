/*
 * Wraps a ScheduledExecutorService so every scheduling call logs the pool name. In debug builds,
 * Runnable tasks are also wrapped to log how long each run took. ExecutorServiceProxy receives the
 * same executor, provides the non-scheduling methods and supplies the name field used in the logs.
 */
package com.lanvenex.aiagent.base.thread;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.log.Logger2;
import com.lanvenex.aiagent.base.utils.DebugFlags;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ScheduledExecutorServiceProxy extends ExecutorServiceProxy implements ScheduledExecutorService {
    private static final String TAG = "ThreadPool";

    /**
     * Typed reference to the same executor passed to the parent, kept so the schedule methods can
     * be called without a cast.
     */
    private ScheduledExecutorService scheduledExecutor;

    public ScheduledExecutorServiceProxy(String name, ScheduledExecutorService executor) {
        super(name, executor);
        this.scheduledExecutor = executor;
    }

    @NonNull
    @Override
    public ScheduledFuture<?> schedule(@NonNull Runnable command, long delay, @NonNull final TimeUnit unit) {
        // The wrapper is only built when debugging, so otherwise the caller's Runnable is
        // scheduled unchanged. The final local copy is needed because the anonymous class cannot
        // capture the reassigned parameter.
        if (DebugFlags.debugEnabled) {
            final Runnable runnable = command;
            command = new Runnable() {
                @Override
                public void run() {
                    // Elapsed realtime is monotonic, so wall-clock changes do not skew the
                    // duration. If the task throws, the end time and log line are skipped and the
                    // exception propagates to the executor.
                    long startTime = SystemClock.elapsedRealtime();
                    runnable.run();
                    long endTime = SystemClock.elapsedRealtime();
                    Logger2.info(TAG, "[" + name + "] a Runnable schedule, take millis: " + (endTime - startTime));
                }
            };
        }
        // Logged on every call regardless of debug state; Logger2 drops it unless a delegate is
        // set or debug is on.
        Logger2.info(TAG, "[" + name + "] schedule a Runnable");
        return scheduledExecutor.schedule(command, delay, unit);
    }

    @NonNull
    @Override
    public <V> ScheduledFuture<V> schedule(@NonNull Callable<V> callable, long delay, @NonNull TimeUnit unit) {
        Logger2.info(TAG, "[" + name + "] schedule a Runnable");
        return this.scheduledExecutor.schedule(callable, delay, unit);
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(@NonNull Runnable command, long initialDelay, long period, @NonNull final TimeUnit unit) {
        // For periodic tasks the wrapper logs once per execution, so a one-second rate produces
        // one timing line each second.
        if (DebugFlags.debugEnabled) {
            final Runnable runnable = command;
            command = new Runnable() {
                @Override
                public void run() {
                    long startTime = SystemClock.elapsedRealtime();
                    runnable.run();
                    long endTime = SystemClock.elapsedRealtime();
                    Logger2.info(TAG, "[" + name + "] a Runnable schedule, take millis: " + (endTime - startTime));
                }
            };
        }
        Logger2.info(TAG, "[" + name + "] schedule a Runnable");
        return this.scheduledExecutor.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(@NonNull Runnable command, long initialDelay, long delay, @NonNull final TimeUnit unit) {
        // Same timing wrapper as in schedule. The measured time covers the run only, not the delay
        // before the next run.
        if (DebugFlags.debugEnabled) {
            final Runnable runnable = command;
            command = new Runnable() {
                @Override
                public void run() {
                    long startTime = SystemClock.elapsedRealtime();
                    runnable.run();
                    long endTime = SystemClock.elapsedRealtime();
                    Logger2.info(TAG, "[" + name + "] a Runnable schedule, take millis: " + (endTime - startTime));
                }
            };
        }
        Logger2.info(TAG, "[" + name + "] schedule a Runnable");
        return this.scheduledExecutor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
