/*
 * A node in the boot dependency graph: subclasses supply the work in execute7, and start hands a
 * TaskRunnable to the main thread or to the shared TaskExecutor. Links are kept on both ends:
 * dependsOn puts this task in the other task's dependents and the other task in this task's
 * dependencies. When the runnable ends, on success or on a caught error, onFinish notifies
 * listeners and removes this task from each dependent's set. It then starts those dependents whose
 * set has emptied. State goes 0, then 3 on start, 1 while running and 2 when finished, and start
 * refuses any state but 0.
 */
package com.tencent.news.boot;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Trace;

import com.tencent.news.boot.stat.StartupTracker;
import com.tencent.news.boot.stat.TaskEventListener;
import com.tencent.news.boot.stat.TaskInterceptor;
import com.tencent.news.boot.stat.TaskRecord;
import com.tencent.news.boot.util.TaskSorter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Task2 {

    public int order = 0;
    public boolean async = true;
    // 强行指定异步启动，因为在 UI 线程，除非指定了 delay，否则不会放到异步线程
    public boolean forceAsync = false;
    /**
     * A negative delay means none. Zero or more sends the task through postDelayed or schedule,
     * even a zero delay, so such a task never runs inline.
     */
    public long delay = -1;
    public boolean tracked = false;
    public List<TaskEventListener> listeners = new ArrayList<>();

    /**
     * Counts every Task2 constructed across all instances; nothing here decrements it.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger();
    public String name;
    public int priority;
    /**
     * 0 is created, 3 is started and queued, 1 is running and 2 is finished. It is volatile so
     * writes from the runnable's thread are seen by isFinished on other threads.
     */
    public volatile int state = 0;

    // 任务启动后，允许其他结点等待自身完成的链表
    public List<Task2> dependents = new ArrayList<>();
    // 等待其他任务完成的 node
    public Set<Task2> dependencies = new HashSet<>();

    public StartupTracker statReporter;
    public TaskExecutor executor;

    public Task2(String name) {
        this(name, 0);
    }

    /**
     * Executor and reporter are copied from BootState now, so they must be set before the task is
     * built; later changes to BootState do not reach this task.
     */
    public Task2(String name, int priority) {
        this.name = name;
        this.priority = priority;
        instanceCount.incrementAndGet();

        this.statReporter = BootState.getStatReporter();
        this.executor = BootState.getExecutor();
    }

    /**
     * Priority stays 0 here, so a non-async task built this way runs at the default thread
     * priority.
     */
    public Task2(String name, boolean async) {
        this.name = name;
        this.async = async;
        instanceCount.incrementAndGet();

        this.statReporter = BootState.getStatReporter();
        this.executor = BootState.getExecutor();
    }

    public Task2(String name, boolean async, boolean forceAsync) {
        this.name = name;
        this.async = async;
        this.forceAsync = forceAsync;
        instanceCount.incrementAndGet();

        this.statReporter = BootState.getStatReporter();
        this.executor = BootState.getExecutor();
    }

    /**
     * 设置Task是否被统计记录
     */
    public void setTracked(boolean track) {
        tracked = track;
    }

    public void addListener(TaskEventListener listener) {
        // Duplicates are found with contains, that is equals. ListenerDispatcher does not override
        // equals, so each new dispatcher is added even when it wraps the same list.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Called on the task being depended on, with the dependent as argument. It returns false when
     * the dependent has already finished or is already listed, and dependsOn then skips the
     * reverse link so both sides stay in step.
     */
    public final synchronized boolean addDependent(Task2 task) {
        if (task.isFinished()) {
            return false;
        }

        if (!dependents.contains(task)) {
            dependents.add(task);
            return true;
        } else {
            return false;
        }
    }

    public Task2 setOrder(int order) {
        this.order = order;
        return this;
    }

    public Task2 setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    /**
     * 设置该Task依赖其他Task完成之后才能执行。 如果被依赖的任务已经完成了，那么无需依赖。
     */
    public synchronized Task2 dependsOn(Task2 deps) {
        if (deps == this) {
            throw new RuntimeException("A task should not dependsOn itself.");
        }
        if (deps.isFinished()) {
            // 本身已经完成了，无需设置依赖也无需通知，因为finish的逻辑只会执行一次。
            return this;
        }
        if (deps.addDependent(this)) {
            dependencies.add(deps);
        }
        return this;
    }

    public abstract void execute7();

    // 开始执行任务
    public synchronized void start() {
        // State 3 is written before dispatch and under this task's lock, so any second call from
        // any thread sees a non-zero state and throws.
        if (state != 0) {
            throw new RuntimeException("You try to run task " + name + " twice, is there a circular dependency?");
        }
        setState(3);
        // The runnable is created once and kept; as an inner class it reads this task's fields at
        // the moment it runs.
        if (runnable == null) {
            runnable = new TaskRunnable();
        }
        if (async) {
            // An async task started on the main thread with no delay and without forceAsync runs
            // inline right here while holding this task's lock, including its onFinish and any
            // dependents it starts. forceAsync or any delay sends it to post or postDelayed
            // instead.
            if (Looper.myLooper() == Looper.getMainLooper() && forceAsync == false && delay < 0) {
                runnable.run();
            } else if (delay >= 0) {
                executor.postDelayed(runnable, delay);
            } else {
                executor.post(runnable);
            }
        } else {
            // Non-async tasks go to execute or schedule, and their runnable applies priority as
            // the thread priority.
            if (delay >= 0) {
                executor.schedule(runnable, delay);
            } else {
                executor.execute(runnable);
            }
        }
    }

    /**
     * 等到该Task结束之后所有依赖的Task被唤醒
     */
    public synchronized void onFinish(TaskRecord record) {
        // Listeners get onGroupFinished with this task's name and are then cleared, so a repeated
        // onFinish cannot notify them again.
        if (!listeners.isEmpty()) {
            for (TaskEventListener listener : listeners) {
                listener.onGroupFinished(name, record);
            }
            listeners.clear();
        }

        List<Task2> asyncList = new ArrayList<>();
        if (!dependents.isEmpty()) {
            // Dependents are sorted in place, so the sorted order decides which ready task starts
            // first.
            TaskSorter.sort(dependents);
            for (Task2 task2 : dependents) {
                // resolveDependency is true only for the call that empties a dependent's set. For
                // example, a dependent waiting on {A, B} is skipped when A finishes and started
                // when B finishes.
                if (task2.resolveDependency(this)) {
                    // Ready non-async tasks start inside the loop and ready async ones only after
                    // it. All executor-bound tasks are therefore handed off before any async task
                    // starts, including one that runs inline on the main thread.
                    if (!task2.async) {
                        task2.start();
                    } else {
                        asyncList.add(task2);
                    }
                }
            }
        }
        for (Task2 task2 : asyncList) {
            task2.start();
        }
    }

    public int getOrder() {
        return order;
    }

    public String getName2() {
        return name;
    }

    public Set<Task2> getDependencies() {
        return dependencies;
    }

    public List<Task2> getDependents() {
        return dependents;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isFinished() {
        return state == 2;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isTracked() {
        return tracked;
    }

    public Runnable runnable;

    public class TaskRunnable implements Runnable {
        @Override
        public void run() {
            long startTime, cost = 0;
            TaskRecord statRecord = null;
            // Read once so the begin and end trace calls use the same flag even if it changes
            // while the task runs.
            boolean traceEnabled = BootState.isTraceEnabled();
            if (traceEnabled) {
                Trace.beginSection(getName2());
            }
            try {
                if (!isAsync()) {
                    Process.setThreadPriority(priorityOf(Task2.this));
                }
                // startTime is wall-clock time for the record, while cost is measured with
                // elapsedRealtime so clock changes do not distort the duration.
                startTime = System.currentTimeMillis();
                long startThread = SystemClock.elapsedRealtime();

                setState(1);
                TaskInterceptor interceptor = BootState.getInterceptor();
                if (interceptor != null) {
                    // When the interceptor reports the task as already done, execute7 and both
                    // interceptor callbacks are skipped. The task is still marked finished and
                    // reported, and its dependents are released.
                    if (!interceptor.isTaskDone(Task2.this)) {
                        interceptor.onTaskStart(Task2.this, null);
                        execute7();
                        interceptor.onTaskEnd(Task2.this, null);
                    }
                } else {
                    execute7();
                }

                setState(2);
                cost = SystemClock.elapsedRealtime() - startThread;
                // Reporting comes after state 2 is set. With no statReporter the record is null,
                // and onFinish passes null to the listeners.
                statRecord = reportRun(startTime, cost);
            } catch (Throwable e) {
                statRecord = reportError(e.getMessage(), e);
                // Only debug together with strict mode propagates the error. Otherwise the failure
                // is printed and the task counts as finished so the graph carries on.
                if (BootState.isDebug() && BootState.isStrictMode()) {
                    throw e;
                } else {
                    setState(2);
                    e.printStackTrace();
                }
            } finally {
                // This runs on both success and failure, so dependents are never left waiting.
                // Note that the state stays 1 after a failure that is rethrown in strict mode.
                onFinish(statRecord);
                // Drops the dependents and listeners once onFinish has notified them.
                reset();
            }

            if (traceEnabled) {
                Trace.endSection();
            }
        }
    }

    public TaskRecord reportError(String msg, Throwable e) {
        if (statReporter != null) {
            return statReporter.recordError(this.name, isTracked(), null, msg, e);
        }
        return null;
    }

    public TaskRecord reportRun(long startAt, long cost) {
        if (statReporter != null) {
            return statReporter.recordTask(this.name, isTracked(), null, startAt, cost);
        }
        return null;
    }

    /**
     * 将已完成的任务从依赖中移除，依赖全部移除后返回 true
     */
    public synchronized boolean resolveDependency(Task2 deps) {
        // An empty set returns false rather than true, so only the single removal that empties the
        // set reports readiness.
        if (dependencies.isEmpty()) {
            return false;
        }

        // Removing a task that is not in the set leaves the set as it is, and the result still
        // says whether it is empty.
        dependencies.remove(deps);
        return dependencies.isEmpty();
    }

    synchronized void reset() {
        dependents.clear();
        listeners.clear();
    }

    /**
     * Setting forceAsync as well keeps the task from running inline. Without it, a no-delay start
     * from the main thread would call run directly.
     */
    public Task2 setAsync() {
        async = true;
        forceAsync = true;
        return this;
    }

    public static int priorityOf(Task2 t) {
        return t.getPriority();
    }
}
