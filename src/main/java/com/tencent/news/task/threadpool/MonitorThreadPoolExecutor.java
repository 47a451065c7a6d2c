/*
 * Thread pool that renames the worker thread after each PriorityTask it runs and applies the
 * task's priority, then restores a neutral name and priority once the task ends. When
 * MonitorConfig.enabled and the logger's monitor flag are both on, timing is recorded in three
 * steps. execute stamps when a task enters, beforeExecute stamps when it starts, and afterExecute
 * logs a summary if the queue is long or the task waited or ran too long. Runnables that are not
 * PriorityTask get only the restore step.
 */
package com.tencent.news.task.threadpool;

import android.text.TextUtils;

import com.tencent.news.http.PriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.task.util.TaskLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 记录 PriorityTask 的排队与执行耗时，超过阈值时输出日志的线程池。
 */
public class MonitorThreadPoolExecutor extends NamedThreadPoolExecutor {

    public static class MonitorConfig {
        /**
         * Off by default, so timing needs both this flag and TaskBridge's logger flag.
         */
        public static boolean enabled;
        public static int queueSizeThreshold = 10; // 排队任务数超过该值时输出日志
        public static int waitTimeThreshold = 100; // 在任务排队超过100ms后则开始看到logo
        public static int runningTimeThreshold = 1500; // 方便查看执行列表中耗时超过1500ms的任务
    }

    private static final String TAG = "MonitorThreadPoolExecutor";
    /**
     * Kept as a raw reference to the queue passed in, for the queue-size checks in
     * recordExecutionResult.
     */
    private BlockingQueue mWorkQueue;

    public MonitorThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                     TimeUnit unit,
                                     BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                     RejectedExecutionHandler handler) {

        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);

        this.mWorkQueue = workQueue;
    }

    private boolean check(Runnable task) {
        if (task instanceof PriorityTask) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isMonitorEnabled() {
        return MonitorConfig.enabled && TaskBridge.getLogger().isMonitorEnabled();
    }

    private void log(String format, Object... args) {
        log(null, format, args);
    }

    private void recordAddTime(PriorityTask task) {
        if (!isMonitorEnabled() || task == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Stored in the task's startTime field, which recordExecutionResult treats as the enqueue
        // time.
        task.setStartTime(currentTime);
    }

    private void recordBeginTime(PriorityTask task) {
        if (!isMonitorEnabled() || task == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Stored in createTime: the moment a worker picks the task up.
        task.setCreateTime(currentTime);
    }

    private void recordExecutionResult(PriorityTask task) {
        if (!isMonitorEnabled() || task == null || mWorkQueue == null ||
                TextUtils.isEmpty(task.getThreadName())) {
            return;
        }

        long currTime = System.currentTimeMillis();
        // Built per call so worker threads never share one formatter instance.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);


        // Example: added at 1000 ms, started at 1150 and finished at 1400 gives waitTime 150 and
        // runningTime 400. runningTime counts from enqueue, so it includes the wait, and 150 over
        // the 100 ms threshold triggers the log.
        long waitTime = task.getCreateTime() - task.getStartTime();
        long runningTime = currTime - task.getStartTime();

        // Any one threshold suffices: more than 10 queued, a wait over 100 ms, or more than 1500
        // ms from enqueue to finish.
        if (mWorkQueue.size() > MonitorConfig.queueSizeThreshold ||
                waitTime > MonitorConfig.waitTimeThreshold ||
                runningTime > MonitorConfig.runningTimeThreshold) {
            // only record over threshold
            StringBuilder sb = new StringBuilder();
            sb.append("-------------------------------------------------\n");
            sb.append("current time = ").append(sDateFormat.format(new Date())).append("\n");
            sb.append("pool name    = ").append(mPoolName).append("\n");
            sb.append("task name    = ").append(task.getThreadName()).append("\n");
            sb.append("wait time    = ").append(waitTime).append("ms\n");
            sb.append("runningTime  = ").append(runningTime).append("ms\n");
            sb.append("queueSize    = ").append(mWorkQueue.size()).append("\n");
            sb.append("-------------------------------------------------");

            log(sb.toString());
        }
    }

    private void recoverThreadNameAndPriority() {
        try {
            // Runs on the worker that just finished, so the next task does not inherit the last
            // task's name; with pool "IOPool" the thread becomes "[IOPool]NoName".
            Thread.currentThread().setName(PoolUtil.formatThreadName(mPoolName, "NoName"));
            // setPriority can throw for an out-of-range value or a denied change; failures are
            // swallowed so naming never affects the task.
            Thread.currentThread().setPriority(3);
        } catch (Exception e) {
        }
    }

    private void setThreadNameAndPriority(Thread thread, PriorityTask task) {
        if (thread == null || task == null) {
            return;
        }

        try {
            thread.setName(task.getThreadName());
            thread.setPriority(task.getThreadPriority());
        } catch (Exception e) {

        }
    }

    @Override
    public void afterExecute(Runnable task, Throwable throwable) {
        super.afterExecute(task, throwable);

        // 清除线程正在执行的任务信息
        recoverThreadNameAndPriority();

        // Non-PriorityTask runnables still get the reset above, but no logging.
        if (!check(task)) {
            return;
        }

        final PriorityTask pt = (PriorityTask) task;

        if (throwable != null) {
            // ThreadPoolExecutor passes a non-null throwable only when run() let an exception
            // escape.
            log(throwable, "线程[%s]执行发生错误：", pt.getThreadName());
        }

        recordExecutionResult(pt);
    }

    @Override
    public void beforeExecute(Thread thread, Runnable task) {
        super.beforeExecute(thread, task);

        if (thread == null || task == null) {
            return;
        }

        if (!check(task)) {
            return;
        }

        final PriorityTask pt = (PriorityTask) task;
        // The thread name comes from the task, which the pools' execute methods have already
        // prefixed with the pool name.
        setThreadNameAndPriority(thread, pt);
        recordBeginTime(pt);
    }

    @Override
    public void execute(Runnable command) {
        if (check(command)) {
            // 进入线程池时记录加入时间
            PriorityTask pt = (PriorityTask) command;
            // Stamped before super.execute, so the time is set before any worker can start the
            // task.
            recordAddTime(pt);
        }
        super.execute(command);
    }

    private void log(Throwable obj, String format, Object... args) {
        try {
            if (obj == null) {
                // Without a throwable the message is logged as a warning; each %s in the format
                // needs a matching argument.
                TaskLog.warn(TAG, String.format(Locale.CHINA, format, args));
            } else {
                Throwable d = obj;
                StringBuilder sb = new StringBuilder();
                sb.append("\n");
                final StackTraceElement[] trace = d.getStackTrace();
                for (final StackTraceElement traceElement : trace) {
                    sb.append("\tat ").append(traceElement);
                }
                TaskLog.error(TAG, String.format(Locale.CHINA, format, args) + sb.toString());
            }
        } catch (Exception e) {
            // A malformed format lands here, and the raw format and the exception message are
            // logged instead.
            TaskLog.error(TAG, "日志输出错误，" + format + ", msg:" + e.getMessage());
        }
    }
}
