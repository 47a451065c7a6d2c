/*
 * Wraps NamedPriorityTask instances so that each run measures wall-clock time and thread CPU time
 * around the wrapped task and logs them as a warning. The named wrapper also bumps the shared
 * threadCounter and appends a TaskTiming to the synchronized monitorList. The timer wrapper bumps
 * the counter but keeps no record, and it mutes log lines for timer cancellations. Both static
 * fields are shared by every wrapper in the process, and TaskTiming orders records by cost.
 */
package com.tencent.news.task.threadpool;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.news.task.NamedPriorityTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadMonitor {

    /**
     * Counts wrapped runs that have started; it is incremented before the inner task runs, so a
     * task that throws is still counted.
     */
    public static AtomicInteger threadCounter = new AtomicInteger(0);

    /**
     * The synchronized wrapper lets wrappers on different pool threads append at the same time;
     * iterating it still requires holding the list's lock.
     */
    public static List<TaskTiming> monitorList = Collections.synchronizedList(new ArrayList<TaskTiming>());

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public static void addMonitor(TaskTiming result) {
        monitorList.add(result);
    }

    public static NamedPriorityTask wrapNamedRunnable(final NamedPriorityTask runnable) {
        return new NamedPriorityTask() {
            @Override
            public void run() {
                TaskTiming timing = new TaskTiming();

                ThreadMonitor.getThreadCounter().getAndIncrement();
                Thread.currentThread().getId();
                timing.threadName = runnable.getThreadName();
                timing.startTime = System.currentTimeMillis();
                timing.startCpuTime = SystemClock.currentThreadTimeMillis();
                // If the inner run throws, every step below is skipped, so no timing is recorded
                // or logged for that run.
                runnable.run();
                runnable.getThreadPriority();
                timing.endTime = System.currentTimeMillis();
                // costTime is wall time and cpuCostTime is this thread's CPU time; e.g. start 1000
                // and end 1250 give 250, while a task that mostly waits may show only 40 of CPU.
                timing.costTime = timing.endTime - timing.startTime;
                timing.endCpuTime = SystemClock.currentThreadTimeMillis();
                timing.cpuCostTime = timing.endCpuTime - timing.startCpuTime;
                ThreadMonitor.addMonitor(timing);
                Log.w("--------app--------", "ThreadMonitor-->convertToMonitorNamedRunnable() name:" + timing.threadName + " start:" + timing.startTime + " diff:" + timing.costTime
                        + " --- " + timing.cpuCostTime);
            }
        };
    }

    public static NamedPriorityTask wrapTimerRunnable(final NamedPriorityTask runnable) {
        return new NamedPriorityTask() {
            @Override
            public void run() {
                TaskTiming timing = new TaskTiming();

                ThreadMonitor.getThreadCounter().getAndIncrement();
                Thread.currentThread().getId();
                timing.threadName = runnable.getThreadName();
                timing.startTime = System.currentTimeMillis();
                timing.startCpuTime = SystemClock.currentThreadTimeMillis();
                runnable.run();
                runnable.getThreadPriority();
                timing.endTime = System.currentTimeMillis();
                timing.costTime = timing.endTime - timing.startTime;
                timing.endCpuTime = SystemClock.currentThreadTimeMillis();
                timing.cpuCostTime = timing.endCpuTime - timing.startCpuTime;
                // Runs whose name contains the cancel-timer marker are not logged, and unlike the
                // named wrapper nothing is added to monitorList.
                if (timing.threadName.indexOf("TimerTaskManager#cancelTimerTask") < 0) {
                    Log.w("--------app--------",
                            "ThreadMonitor-- name:" + timing.threadName + " start:" + timing.startTime
                                    + "   diff:" + timing.costTime);
                }
            }
        };
    }

    public static class TaskTiming implements Comparable<TaskTiming> {
        public String threadName;

        public long startTime;

        public long endTime;

        public long costTime;

        public long startCpuTime;

        public long endCpuTime;

        public long cpuCostTime;


        /**
         * Orders by descending costTime, so sorting puts the slowest first: costs 30 and 80 sort
         * as 80, 30. A null argument compares as equal.
         */
        @Override
        public int compareTo(TaskTiming another) {
            if (another == null)
                return 0;
            if (another.costTime > costTime) {
                return 1;
            } else if (another.costTime == costTime) {
                return 0;
            }
            return -1;
        }
    }
}
