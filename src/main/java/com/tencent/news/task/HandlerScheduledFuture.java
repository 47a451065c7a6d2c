/*
 * A `FutureTask` that schedules itself on an Android `Handler` instead of a thread pool's queue.
 * The constructor records a start time on the uptime clock. `getTriggerTime` derives each due time
 * from that start time, the initial delay and the count of completed runs, and the owner posts the
 * future at that time with `postAtTime`. A periodic instance reposts itself after each successful
 * run, and `cancel` both marks it cancelled and removes any pending post.
 */
package com.tencent.news.task;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 使用Handler调度的 RunnableScheduledFuture
 */
public class HandlerScheduledFuture<T> extends FutureTask<T> implements RunnableScheduledFuture<T> {

    /**
     * Number of completed executions. `getTriggerTime` multiplies it by the period, so it must
     * only grow after a run finishes.
     */
    public int runCount;
    public long delayMillis;
    public long startTime;
    public Handler handler;
    /**
     * Milliseconds between runs; zero or less makes the future one-shot.
     */
    public final long period;

    public boolean isPeriodic() {
        return period > 0;
    }

    public HandlerScheduledFuture(Runnable r, Handler handler, long delayMillis, long period) {
        super(r, null);
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.period = period;
        // The `uptimeMillis` clock is the same base that `Handler.postAtTime` expects, so trigger
        // times can be posted directly.
        this.startTime = SystemClock.uptimeMillis();
    }

    public HandlerScheduledFuture(Callable<T> callable, Handler handler, long delayMillis, long period) {
        super(callable);
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.period = period;
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public long getDelay(@NonNull TimeUnit unit) {
        // Remaining time until the next trigger; it is negative once the trigger time has passed.
        return unit.convert(getTriggerTime() - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        boolean isPeriodic = isPeriodic();
        //判断是否取消
        if (isCancelled()) {
            // Calling `cancel` again removes any post still queued on the handler before
            // returning.
            cancel(false);
            return;
        }
        if (!isPeriodic) {
            super.run();
            // A one-shot run stores its result or exception in the future, so `get` returns or
            // rethrows it.
            this.runCount++;
        } else if (runAndReset()) {
            //周期任务, 执行后按下一周期重新投递
            this.runCount++;
            // `runAndReset` returns false when the task threw or was cancelled, which stops
            // reposting and leaves `runCount` unchanged. The next trigger is computed from the
            // start time, not from when this run ended, so a slow run does not shift later ones.
            scheduleAt(this, getTriggerTime());
        }
    }

    public final void scheduleAt(Runnable task, long triggerTime) {
        // Posts this future itself at the given uptime on the stored handler.
        handler.postAtTime(this, triggerTime);
    }

    @Override
    public int compareTo(@NonNull Delayed other) {
        // Compares this future's configured initial delay with the other's remaining delay in
        // milliseconds, cast to int.
        return (int) (delayMillis - other.getDelay(TimeUnit.MILLISECONDS));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Sets FutureTask's cancelled state so run and runAndReset stop reposting, then removes
        // pending posts.
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        handler.removeCallbacks(this);
        return cancelled;
    }

    public long getTriggerTime() {
        // Example: start 1000, delay 200, period 500, after two runs gives 1000 + 200 + 2 × 500 =
        // 2200.
        return startTime + delayMillis + runCount * period;
    }
}
