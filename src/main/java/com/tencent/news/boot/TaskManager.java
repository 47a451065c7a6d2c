/*
 * Builds and runs a boot graph of Task2 nodes. The constructor writes the builder's settings into
 * BootState, creates a startTask and finishTask sharing one StartupListener, and chains five
 * anchor tasks behind startTask. addTask registers tasks before start: it checks their
 * dependencies, hangs roots off startTask and attaches a ListenerDispatcher over the shared
 * listeners list. start links every task without dependents to finishTask, adds a WaitingListener
 * and starts startTask. Tasks posted before the listener's onStart are deferred and flushed there,
 * and requestStart starts a separate anchor task that finishTask also waits on.
 */
package com.tencent.news.boot;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.tencent.news.boot.anchortask.AnchorTask;
import com.tencent.news.boot.anchortask.BaseComponentTask;
import com.tencent.news.boot.anchortask.BaseLibraryTask;
import com.tencent.news.boot.anchortask.BootFinishEventTask;
import com.tencent.news.boot.anchortask.BusinessComponentTask;
import com.tencent.news.boot.anchortask.CallbackTask;
import com.tencent.news.boot.anchortask.FrameworkInitTask;
import com.tencent.news.boot.anchortask.ReadyToStartComponentTask;
import com.tencent.news.boot.stat.BootListener;
import com.tencent.news.boot.stat.StartupListener;
import com.tencent.news.boot.stat.StartupTracker;
import com.tencent.news.boot.stat.TaskEventListener;
import com.tencent.news.boot.stat.TaskInterceptor;
import com.tencent.news.boot.stat.TaskRecord;
import com.tencent.news.boot.util.ListMultiMap;
import com.tencent.news.boot.util.TaskSorter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 两个特殊的回调任务 startTask，finishTask startTask 说明等待该任务就绪，整个启动流程就已经开始了，该任务将所有的流程串联起来，保证无脑设置任务并能够正确的开始执行。 finishTask
 * 说明所有的任务都已经结束了
 */
public class TaskManager {

    /**
     * Names must be unique here, and checkDependencies looks dependencies up by name, so a task
     * must be added after everything it depends on.
     */
    public Map<String, Task2> tasksByName = new HashMap<>();
    /**
     * Tasks keyed by a name; startWaitingTasks starts and drops them when a task of that name
     * reports onGroupFinished.
     */
    public ListMultiMap<String, Task2> waitingTasks = new ListMultiMap<>();
    /**
     * Tasks posted before the manager started, guarded by startLock and flushed from
     * WaitingListener.onStart.
     */
    public List<Task2> deferredTasks = new ArrayList<>();
    /**
     * Names of tasks finished since the last onStart, guarded by finishLock.
     */
    public List<String> completedNames = new ArrayList<>();

    public volatile boolean started = false;
    public AtomicBoolean startRequested = new AtomicBoolean(false);


    public CallbackTask startTask, finishTask;
    public Task2 anchorTask;

    /**
     * These three locks are static, so every TaskManager instance shares them.
     */
    public static byte[] startLock = new byte[0];
    public static byte[] finishLock = new byte[0];
    public static byte[] waitLock = new byte[0];

    public Map<Class<? extends AnchorTask>, AnchorTask> tasksByClass = new HashMap<>();
    public List<BootListener> listeners = new ArrayList<>();
    /**
     * Initialized before the constructor body runs, so BootState receives a non-null reporter
     * before any task below is built.
     */
    public StartupTracker statReporter = new StartupTracker();

    public static class Builder {
        public Context context;
        public boolean strictMode;
        public boolean debug;
        public boolean traceEnabled;
        public TaskExecutor executor;
        public long startTime;

        public Builder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public Builder setStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        public Builder setTraceEnabled(boolean traceEnabled) {
            this.traceEnabled = traceEnabled;
            return this;
        }

        public Builder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStartTime(long nanoTime) {
            this.startTime = nanoTime;
            return this;
        }

        public TaskManager build() {
            return new TaskManager(this);
        }

    }

    public TaskManager(Builder builder) {
        // Order matters: the tasks created by the two init calls read the executor and reporter
        // from BootState in their constructors.
        BootState.setDebug(builder.debug);
        BootState.setStrictMode(builder.strictMode);
        BootState.setTraceEnabled(builder.traceEnabled);
        BootState.setExecutor(builder.executor);
        BootState.setStartTime(builder.startTime);

        BootState.setStatReporter(statReporter);

        initStartFinishTasks();
        initAnchorTasks();
    }

    /**
     * 获取启动耗时
     */
    public long getElapsedTime() {
        return statReporter.getTotalCost();
    }

    public void runTask(Task2 task) {
        // Starts at once with no registration or dependency checks; only listener forwarding is
        // added.
        task.addListener(new ListenerDispatcher(listeners));
        task.start();
    }

    public class WaitingListener implements BootListener {

        @Override
        public void onStart() {
            // Flushing under startLock excludes deferTask, so the list is not changed while it is
            // sorted and walked.
            synchronized (startLock) {
                if (!deferredTasks.isEmpty()) {
                    // 将延迟执行队列中的任务排序完成
                    flushDeferredTasks();
                }
            }
            synchronized (finishLock) {
                completedNames.clear();
            }
        }

        @Override
        public void onGroupFinished(String groupName, TaskRecord record) {
            synchronized (finishLock) {
                // Every finished task that carries a ListenerDispatcher arrives here under its own
                // name.
                completedNames.add(groupName);

                // 触发等待在该任务上的任务
                if (waitingTasks.containsKey(groupName)) {
                    startWaitingTasks(groupName);
                }
            }
        }

        @Override
        public void onTaskFinished(String name, String groupName, TaskRecord record) {

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Runs under finishLock from onGroupFinished. The list is sorted in place and each task
     * started, then the key is removed so that name triggers only once.
     */
    public final void startWaitingTasks(String name) {
        List<Task2> tasks = waitingTasks.get(name);
        TaskSorter.sort(tasks);
        for (Task2 task : tasks) {
            task.start();
        }
        waitingTasks.remove(name);
    }

    /**
     * 返回任务统计记录
     */
    public synchronized List<TaskRecord> getTaskRecords() {
        return statReporter.drainTaskRecords();
    }

    /**
     * 查找AnchorType锚点类型的任务
     */
    public AnchorTask findTask(Class<? extends AnchorTask> anchorTaskClass) {
        return tasksByClass.get(anchorTaskClass);
    }

    public void addListener(BootListener listener) {
        listeners.add(listener);
    }

    @VisibleForTesting
    public void setInterceptor(TaskInterceptor interceptor) {
        BootState.setInterceptor(interceptor);
    }

    public void requestStart() {
        // compareAndSet lets only the first caller start anchorTask, so repeated calls never reach
        // Task2's second-start exception.
        if (startRequested.compareAndSet(false, true)) {
            anchorTask.start();
        }
    }

    public void start() {
        if (startTask.isFinished()) {
            throw new RuntimeException("task manager has started");
        }
        // Runs after the addTask calls so it sees every registered task. WaitingListener is
        // appended to the shared list, so dispatchers created earlier forward to it too.
        linkToFinishTask();
        listeners.add(new WaitingListener());
        startTask.start();
    }

    public TaskManager addTask(Task2 task) {
        if (task == null) {
            return this;
        }
        if (startTask.isFinished()) {
            throw new RuntimeException("should add task before start");
        }
        /*
         *
         * dependency 检查:
         * 1.首先检查是否已经存在，否则不能添加
         * 2.dependency 如果完成了,就需要从dependency中移除，重新添加才有意义
         * 3.dependency 没有完成的话，需要检查是否已经添加 addTask 检查/对照
         * 4.如果 dependency 为空的话,需要被 startTask 依赖
         * 5.设置任务执行结束的监听
         * 6.如果 dependency 中有 finished 的,移除 否则不能被唤醒
         */
        checkDependencies(task); // 1 3
        removeFinishedDependencies(task); // 2 6
        linkToStartTask(task); // 4
        task.addListener(new ListenerDispatcher(listeners)); // 5
        if (tasksByName.containsKey(task.getName2())) {
            throw new RuntimeException("task:" + task.getName2() + " already add");
        }
        tasksByName.put(task.getName2(), task);
        return this;
    }

    public boolean isStarted() {
        return started;
    }

    public final void checkDependencies(Task2 task2) {
        // startTask is exempt because it is never registered in tasksByName. Any other dependency
        // must have been added first, or this throws.
        for (Task2 dep : task2.getDependencies()) {
            if (dep != startTask) {
                if (!tasksByName.containsKey(dep.getName2())) {
                    throw new RuntimeException(" dependsOn Task not add");
                }
            }
        }
    }

    public void post(Task2 task) {
        postDelayed(task, 0);
    }

    /**
     * Before start, the delay argument is not applied: the task is deferred and later started with
     * whatever delay it already had. After start, even a delay of 0 goes through postDelayed or
     * schedule. For example, post(task) on an async task calls executor.postDelayed(runnable, 0)
     * instead of running inline.
     */
    public void postDelayed(Task2 task, long delay) {

        task.addListener(new ListenerDispatcher(listeners));
        if (isStarted()) {
            // 已经开始了，就不需要依赖这些组件了。
            if (delay >= 0) {
                task.setDelay(delay);
            }
            task.start();
        } else {
            // 启动之前，线程池可能就没起来，因此不能立刻执行，先放到等待队列中。
            deferTask(task);
        }
    }


    public final void deferTask(Task2 task) {
        synchronized (startLock) {
            deferredTasks.add(task);
        }
    }

    public final void flushDeferredTasks() {
        // The caller must hold startLock, as WaitingListener.onStart does. Tasks are sorted,
        // started in that order, then cleared.
        TaskSorter.sort(deferredTasks);
        for (Task2 task : deferredTasks) {
            task.start();
        }
        deferredTasks.clear();
    }

    public final void initStartFinishTasks() {
        // One listener serves both callback tasks. onStart flags the manager started, starts the
        // reporter, wakes waitLock waiters and forwards onStart to every BootListener, including
        // WaitingListener, which flushes deferred tasks. onFinish stops the reporter and forwards
        // onFinish.
        StartupListener statListener = new StartupListener() {
            @Override
            public void onStart() {
                // Set before the listeners are called, so from this point postDelayed on any
                // thread starts tasks directly instead of deferring them.
                started = true;
                statReporter.start();

                onStartFinished();
                notifyWaiters();

                if (listeners != null && !listeners.isEmpty()) {
                    for (BootListener listener : listeners) {
                        listener.onStart();
                    }
                }
            }

            @Override
            public void onFinish() {
                statReporter.stop();

                if (listeners != null && !listeners.isEmpty()) {
                    for (BootListener listener : listeners) {
                        listener.onFinish();
                    }
                }
            }
        };

        startTask = new CallbackTask(true, "startTask");
        finishTask = new CallbackTask(false, "finishTask");

        startTask.setListener(statListener);
        finishTask.setListener(statListener);

        // Each dispatcher holds the listeners list itself, not a copy, so later addListener calls
        // reach these tasks as well.
        startTask.addListener(new ListenerDispatcher(listeners));
        finishTask.addListener(new ListenerDispatcher(listeners));

        // anchorTask is not in tasksByName and does not depend on startTask. It runs only when
        // requestStart starts it, and until it finishes it stays in finishTask's dependencies.
        anchorTask = new BootFinishEventTask();
        anchorTask.addListener(new ListenerDispatcher(listeners));

        finishTask.dependsOn(anchorTask);
    }

    public final void onStartFinished() {
    }

    public final void notifyWaiters() {
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    public final void linkToFinishTask() {
        // 遍历现有所有任务，如果tasks中有任务没有被其他任务依赖，那么finishTask就应该依赖这个任务。
        for (Map.Entry<String, Task2> entry : tasksByName.entrySet()) {
            Task2 task = entry.getValue();
            // A task with no dependents is a leaf, and depending on every leaf makes finishTask
            // the last node. For example, with only the anchor chain, the last anchor task is the
            // one leaf added here.
            if (task.getDependents().size() <= 0) {
                finishTask.dependsOn(task);
            }
        }
        // 如果没有后续的依赖直接设置与finish任务链接，因此只需要将start任务与finish进行连接即可
        if (finishTask.getDependencies().size() <= 0) {
            finishTask.dependsOn(startTask);
        }
    }

    public final void removeFinishedDependencies(Task2 task2) {
        Iterator<Task2> tasks = task2.getDependencies().iterator();
        while (tasks.hasNext()) {
            Task2 task = tasks.next();
            if (task.isFinished()) {
                tasks.remove();
            }
        }
    }

    public final void linkToStartTask(Task2 task2) {
        if (!startTask.isFinished()) {
            // Only roots, tasks with no remaining dependency, are hung off startTask; the others
            // are released through their own dependencies.
            if (task2.getDependencies().size() <= 0) {
                task2.dependsOn(startTask);
            }
        }
    }

    public final void initAnchorTasks() {
        // The five anchors form a strict chain, added in order so checkDependencies finds each
        // predecessor already registered. The first has no dependency, so addTask links it to
        // startTask.
        AnchorTask taskA, taskB, taskC, taskD, taskE;
        taskA = new FrameworkInitTask();
        taskB = new BaseLibraryTask();
        taskC = new BaseComponentTask();
        taskD = new BusinessComponentTask();
        taskE = new ReadyToStartComponentTask();
        tasksByClass.put(FrameworkInitTask.class, taskA);
        tasksByClass.put(BaseLibraryTask.class, taskB);
        tasksByClass.put(BaseComponentTask.class, taskC);
        tasksByClass.put(BusinessComponentTask.class, taskD);
        tasksByClass.put(ReadyToStartComponentTask.class, taskE);
        addTask(taskA);
        addTask(taskB.dependsOn(taskA));
        addTask(taskC.dependsOn(taskB));
        addTask(taskD.dependsOn(taskC));
        addTask(taskE.dependsOn(taskD));
    }

    /**
     * Forwards a task's callbacks to every BootListener in the shared list; the null and empty
     * checks make it do nothing until a listener is added.
     */
    public static class ListenerDispatcher implements TaskEventListener {

        public List<BootListener> listeners;

        public ListenerDispatcher(List<BootListener> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void onGroupFinished(String groupName, TaskRecord record) {
            if (listeners != null && !listeners.isEmpty()) {
                for (BootListener listener : listeners) {
                    listener.onGroupFinished(groupName, record);
                }
            }
        }

        @Override
        public void onTaskFinished(String taskName, String groupName, TaskRecord record) {
            if (listeners != null && !listeners.isEmpty()) {
                for (BootListener listener : listeners) {
                    listener.onTaskFinished(taskName, groupName, record);
                }
            }
        }
    }
}
