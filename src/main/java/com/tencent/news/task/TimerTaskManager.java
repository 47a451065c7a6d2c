/*
 * Runs delayed and periodic tasks on either a four-thread scheduled pool or the main thread, and
 * returns a string id that can later cancel them. `scheduleTimerTaskInternal` wraps each task in a
 * runnable that removes its id from `timerFutures` after a one-shot run, picks an executor and
 * stores the resulting future under the id. `cancel` looks up and cancels by that id. A shared
 * singleton is reached through `InstanceHolder`.
 */
package com.tencent.news.task;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.task.threadpool.NamedThreadFactory2;
import com.tencent.news.task.util.TaskLog;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Timer任务的定时调度
 */
public class TimerTaskManager {
    /**
     * Maps each task id to its future; one-shot entries are removed after they run, and periodic
     * ones stay until `cancel`.
     */
    public ConcurrentHashMap<String, Future<?>> timerFutures = new ConcurrentHashMap<>();
    /**
     * Gives ids unique within this manager, such as "TimerTask_ID_1" then "TimerTask_ID_2".
     */
    public AtomicInteger idCounter = new AtomicInteger(0);
    public ScheduledExecutorService timerExecutor;
    public ScheduledExecutorService mainExecutor;

    public static TimerTaskManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public TimerTaskManager() {
        // Four core threads; `AbortPolicy` makes rejected submissions throw.
        timerExecutor = new ScheduledThreadPoolExecutor(
                4,
                new NamedThreadFactory2("TimerTaskManager"),
                new ThreadPoolExecutor.AbortPolicy());
        mainExecutor = new ScheduledHandlerExecutorService(Looper.getMainLooper());
    }

    /**
     * 在Timer线程延迟执行一次
     */
    public String postDelayed(Runnable runnable, long delayMills) {
        // A period of -1 makes this a one-shot task on the timer pool.
        return schedule(runnable, delayMills, -1);
    }

    public String postDelayedFlagged(Runnable runnable, long delayMills, boolean isMainThread) {
        return scheduleTimerTask(runnable, delayMills, -1, isMainThread);
    }

    /**
     * 延迟执行, periodMills > 0 时按周期重复执行
     */
    public String schedule(Runnable runnable, long delayMills, long periodMills) {
        return scheduleTimerTask(runnable, delayMills, periodMills, false);
    }

    /**
     * @param isMainThread 是否在主线程执行
     */
    public String scheduleTimerTask(Runnable runnable, long delayMills, long periodMills, boolean isMainThread) {
        return scheduleTimerTaskInternal(runnable, delayMills, periodMills, isMainThread, false);
    }

    /**
     * The weak wrapper is used only when the caller asks for it and the bridge logger allows it;
     * `scheduleTimerTask` always passes false.
     */
    public String scheduleTimerTaskInternal(Runnable runnable, long delayMills, long periodMills, boolean isMainThread,
                                            boolean useWeak) {
        Objects.requireNonNull(runnable, "runnable is null");
        String taskId = "TimerTask_ID_" + idCounter.incrementAndGet();
        Runnable delegateRunnable;
        if (useWeak && TaskBridge.getLogger().useWeakTimerTask()) {
            delegateRunnable = new WeakTimerTaskRunnable(runnable, taskId, periodMills > 0);
        } else {
            delegateRunnable = new TimerTaskRunnable(runnable, taskId, periodMills > 0);
        }
        Future<?> future;
        if (isMainThread) {
            // The main-thread path always calls `scheduleAtFixedRate`;
            // `ScheduledHandlerExecutorService` turns a period of zero or less (for example -1)
            // into a one-shot run.
            future = mainExecutor.scheduleAtFixedRate(delegateRunnable, delayMills, periodMills, TimeUnit.MILLISECONDS);
        } else {
            //判断是否周期
            if (periodMills > 0) {
                future = timerExecutor.scheduleAtFixedRate(delegateRunnable, delayMills, periodMills,
                        TimeUnit.MILLISECONDS);
            } else {
                future = timerExecutor.schedule(delegateRunnable, delayMills, TimeUnit.MILLISECONDS);
            }
        }
        timerFutures.put(taskId, future);
        return taskId;
    }

    /**
     * Empty tags are ignored, and unknown or already-finished ids find nothing. `cancel(true)` may
     * interrupt a timer thread that is running the task.
     */
    public void cancel(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        Future<?> future = timerFutures.remove(tag);
        if (null != future) {
            future.cancel(true);
        }
    }

    /**
     * The static field is initialised when this holder class is first loaded, which happens on the
     * first `getInstance` call.
     */
    public static class InstanceHolder {
        public static TimerTaskManager instance = new TimerTaskManager();

        public static TimerTaskManager getInstance() {
            return instance;
        }
    }

    /**
     * 强引用持有原始Runnable
     */
    public class TimerTaskRunnable implements Runnable {

        public Runnable runnable;
        public String taskId;
        public boolean isPeriodic;

        public TimerTaskRunnable(Runnable runnable, String taskId, boolean isPeriodic) {
            this.runnable = runnable;
            this.taskId = taskId;
            this.isPeriodic = isPeriodic;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } finally {
                //单次任务执行后需要及时remove
                if (!isPeriodic) {
                    timerFutures.remove(taskId);
                }
            }
        }
    }


    /**
     * Holds the caller's runnable only weakly, so scheduling alone does not keep it reachable.
     */
    public class WeakTimerTaskRunnable implements Runnable {

        /**
         * 弱引用的runnable
         */
        public WeakReference<Runnable> runnableRef;
        public String taskId;
        /**
         * 是否是周期任务, 如果是周期任务, 执行后不移除
         */
        public boolean isPeriodic;
        /**
         * Records the construction stack so the log below can show where a collected task was
         * scheduled.
         */
        public Throwable creationTrace;

        public WeakTimerTaskRunnable(Runnable runnable, String taskId, boolean isPeriodic) {
            this.runnableRef = new WeakReference<>(runnable);
            creationTrace = new Throwable();
            this.taskId = taskId;
            this.isPeriodic = isPeriodic;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            if (runnable != null) {
                try {
                    runnable.run();
                } finally {
                    //单次任务执行后需要及时remove
                    if (!isPeriodic) {
                        timerFutures.remove(taskId);
                    }
                }
            } else {
                // Reached when the runnable has been collected: the id is logged with the creation
                // trace and removed from the map, whether or not the task is periodic.
                TaskLog.error("TimerTaskManager",
                        "runnable " + taskId + "may be leak " + creationTrace);
                timerFutures.remove(taskId);
            }
        }
    }
}
