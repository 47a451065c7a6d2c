/*
 * Runs the progress task every 500 ms on one dedicated scheduler thread while the state is 3 or 4,
 * and cancels it for any other state. start always cancels the previous schedule first, so at most
 * one repeating schedule exists at a time. Scheduling errors are logged rather than thrown.
 */
package com.tencent.news.audioplay.manager;

import com.tencent.news.audioplay.common.log.AudioLog;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProgressUpdater {
    public Runnable progressTask;

    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public ScheduledFuture scheduledTask;

    public void setProgressTask(Runnable progressTask) {
        this.progressTask = progressTask;
    }

    // states 3 and 4 keep the progress updates running
    public void onStateChanged(int state) {
        switch (state) {
            case 3:
            case 4:
                start();
                break;
            default:
                stop();
                break;
        }
    }

    public final void start() {
        // Cancels the earlier schedule first so that a repeated start does not stack a second 500
        // ms loop.
        stop();
        if (progressTask == null) return;
        // A shut-down scheduler is left alone without logging.
        if (scheduler.isShutdown()) return;
        try {
            // The initial delay of 0 runs the task at once. If a run throws, the executor
            // suppresses all later runs of this schedule.
            scheduledTask = scheduler.scheduleAtFixedRate(progressTask, 0, 500, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
            AudioLog.error("Error occurred when schedule progress update: " + e.getMessage(), "ProgressUpdater");
        } catch (IllegalArgumentException e) {
            AudioLog.error("Error occurred when schedule progress update: " + e.getMessage(), "ProgressUpdater");
            e.printStackTrace();
        }
    }

    public void stop() {
        // Does nothing when nothing was scheduled or the schedule is already cancelled.
        if (scheduledTask == null || scheduledTask.isCancelled()) return;
        // true also interrupts a run that is in progress.
        scheduledTask.cancel(true);
    }
}
