/*
 * Runs a group of child tasks one after another on the calling thread, wrapping each run with
 * timing, error capture and listener notification. addTask builds the ordered list. execute7 walks
 * it and hands each child to a new TaskRunner, which marks the child's state, consults the
 * interceptor from BootState, records the outcome in the shared StartupTracker, notifies listeners
 * and resets the child. A child's failure is caught inside its runner, so later children still
 * run, unless debug and strict mode are both on.
 */
package com.tencent.news.boot;

import android.os.SystemClock;
import android.os.Trace;

import com.tencent.news.boot.stat.StartupTracker;
import com.tencent.news.boot.stat.TaskEventListener;
import com.tencent.news.boot.stat.TaskInterceptor;
import com.tencent.news.boot.stat.TaskRecord;
import com.tencent.news.boot.util.BootLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 由一系列其他的子Task2组成的链式Task2
 */
public class SerialTask extends Task2 {

    public List<Task2> tasks = new ArrayList<Task2>();

    public SerialTask(String name) {
        super(name);
        this.setTracked(true);
    }

    public SerialTask(String name, boolean sync) {
        super(name, sync);
        this.setTracked(true);
    }

    /**
     * Returns this for chaining; a null task is ignored, and a task already present (by equals) is
     * not added again, so it keeps its first position.
     */
    public SerialTask addTask(Task2 task) {
        if (task == null) {
            return this;
        }
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        return this;
    }

    @Override
    public void execute7() {
        BootLog.debugFormat("==BOOT==", "serialTasks: %s begin, in thread: %s", getName2(), Thread.currentThread()
                .getName());
        // tasks.size() is read on every pass, so children appended while the loop runs are
        // executed too.
        for (int i = 0; i < tasks.size(); i++) {
            Task2 t = tasks.get(i);
            // The group's name becomes the group label in records, and the group's isAsync()
            // becomes the runner's applyPriority.
            Runnable r = new TaskRunner(getName2(), t, listeners, isAsync(), this.statReporter);
            r.run();
        }
    }

    /**
     * 执行单个task，记录耗时或错误并通知监听器
     */
    public static class TaskRunner implements Runnable {
        public String taskName;
        public Task2 task;
        public StartupTracker tracker;
        public List<TaskEventListener> listeners;
        public boolean applyPriority;

        public TaskRunner(String taskName, Task2 task, List<TaskEventListener> listeners, boolean applyPriority,
                StartupTracker tracker) {
            this.taskName = taskName;
            this.task = task;
            this.tracker = tracker;
            this.listeners = listeners;
            this.applyPriority = applyPriority;
        }

        @Override
        public void run() {
            TaskRecord tr = null;
            boolean traceEnabled = BootState.isTraceEnabled();

            if (traceEnabled) {
                Trace.beginSection(task.getName2());
            }

            try {
                if (!applyPriority) {
                    // Only when applyPriority is false is the thread priority changed to the
                    // child's priority, and nothing here restores it afterwards.
                    android.os.Process.setThreadPriority(task.getPriority());
                }
                long startTime = System.currentTimeMillis();
                long nanoStartTime = SystemClock.elapsedRealtime();
                // 标记为执行中
                task.setState(1);
                TaskInterceptor ti = BootState.getInterceptor();
                if (ti != null) {
                    // If the interceptor says the task is already done, execution and the
                    // start/end callbacks are skipped, yet the task is still marked finished and
                    // recorded as a success.
                    if (!ti.isTaskDone(task)) {
                        ti.onTaskStart(task, taskName);
                        task.execute7();
                        ti.onTaskEnd(task, taskName);
                    }
                } else {
                    task.execute7();
                }
                // 标记为执行完成
                task.setState(2);
                long cost = SystemClock.elapsedRealtime() - nanoStartTime;
                tr = recordSuccess(task.getName2(), taskName, startTime, cost);
            } catch (Throwable tr1) {
                tr = recordError(task.getName2(), taskName, tr1.getMessage(), tr1);
                // Only in debug plus strict mode is the failure rethrown; the finally block still
                // notifies listeners and resets the task before it propagates.
                if (BootState.isDebug() && BootState.isStrictMode()) {
                    throw tr1;
                }
                tr1.printStackTrace();
            } finally {
                // tr stays null when no tracker was given, so listeners must accept a null record;
                // reset runs only after listeners were told.
                notifyListeners(tr);
                task.reset();
            }
            if (traceEnabled) {
                Trace.endSection();
            }
        }

        public TaskRecord recordError(String taskName, String groupName, String reason, Throwable t) {
            TaskRecord tr = null;
            if (tracker != null) {
                tr = tracker.recordError(taskName, false, groupName, reason, t);
            }
            return tr;
        }

        public TaskRecord recordSuccess(String taskName, String groupName, long start, long cost) {
            TaskRecord tr = null;
            if (tracker != null) {
                tr = tracker.recordTask(taskName, false, groupName, start, cost);
            }
            return tr;
        }

        /**
         * listeners must not be null; each one gets the child's name, this group's name and the
         * record.
         */
        public void notifyListeners(TaskRecord taskRecord) {
            if (listeners.isEmpty()) {
                return;
            }
            for (TaskEventListener l : listeners) {
                l.onTaskFinished(task.getName2(), taskName, taskRecord);
            }
        }
    }

}
