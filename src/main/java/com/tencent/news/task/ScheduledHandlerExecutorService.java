/*
 * Runs submitted work on the thread of one `Looper` through a single `Handler`, behind the
 * `ScheduledExecutorService` interface. `execute` posts at once. The `schedule` methods wrap work
 * in a `HandlerScheduledFuture` and post it at its computed uptime trigger; the future reposts
 * itself when periodic. Fixed-rate and fixed-delay scheduling both use the future's
 * start-plus-n-periods timing, and a non-positive period falls back to a one-shot schedule.
 */
package com.tencent.news.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 基于Handler调度的 ScheduledExecutorService.
 */
public class ScheduledHandlerExecutorService extends AbstractExecutorService implements ScheduledExecutorService {

    private Handler mHandler;

    public ScheduledHandlerExecutorService(Looper looper) {
        mHandler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        // Posts with no future; tasks run one at a time on the looper thread, in posting order.
        mHandler.post(command);
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return false;
    }

    @NonNull
    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        HandlerScheduledFuture future = new HandlerScheduledFuture(command,
                mHandler, TimeUnit.MILLISECONDS.convert(delay, unit), 0);
        // Posted at the future's start time plus its delay, on the uptime clock.
        mHandler.postAtTime(future, future.getTriggerTime());
        return future;
    }

    @NonNull
    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        HandlerScheduledFuture<V> future = new HandlerScheduledFuture<V>(callable,
                mHandler, TimeUnit.MILLISECONDS.convert(delay, unit), 0);
        mHandler.postAtTime(future, future.getTriggerTime());
        return future;
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        if (period > 0) {//周期任务
            HandlerScheduledFuture future = new HandlerScheduledFuture(command, mHandler,
                    TimeUnit.MILLISECONDS.convert(initialDelay, unit),
                    TimeUnit.MILLISECONDS.convert(period, unit));
            mHandler.postAtTime(future, future.getTriggerTime());
            return future;
        }
        // Zero or negative periods, such as the -1 that `TimerTaskManager` passes for one-shot
        // tasks, become a single delayed run.
        return schedule(command, initialDelay, unit);
    }

    @NonNull
    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        // The delay is handled the same way as a fixed rate: later runs are timed from the start,
        // not from the end of the previous run.
        if (delay > 0) {//周期任务
            HandlerScheduledFuture future = new HandlerScheduledFuture(command, mHandler,
                    TimeUnit.MILLISECONDS.convert(initialDelay, unit),
                    TimeUnit.MILLISECONDS.convert(delay, unit));
            mHandler.postAtTime(future, future.getTriggerTime());
            return future;
        }
        return schedule(command, initialDelay, unit);
    }

    @Override
    public void shutdown() {
        // A null token removes every pending callback and message posted to this handler.
        mHandler.removeCallbacksAndMessages(null);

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
}
