/*
 * Runs the tasks given for one key one after another on a shared TaskRunner. execute queues each
 * task inside a wrapper that starts the next queued task when it ends. Only a task submitted while
 * nothing is active is started directly. When the queue is empty, scheduleNext reports the key as
 * idle through the listener. Both methods lock on the instance, which guards pendingTasks and
 * activeTask.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * 同步功能作用的线程池对象
 *
 */
public class SerialExecutor implements Executor {

    public interface SerialIdleListener {

        /**
         * 从 serialExecutorRegistry 移除
         * @param key   父级传入的唯一识别同步任务的识别码
         */
        void onIdle(String key);
    }

    public interface TaskRunner {

        /**
         * 实际执行 runnable 的线程池
         */
        void execute9(Runnable runnable);
    }

    public String key;
    public TaskRunner runner;
    /**
     * A static count shared across all keys, bumped after each task ends.
     */
    public volatile static int executedCount = 0;

    //待执行队列
    public final ArrayDeque<Runnable> pendingTasks = new ArrayDeque<>();
    //空任务监听
    public SerialIdleListener listener;

    //当前执行任务
    public Runnable activeTask;

    public SerialExecutor(String key, SerialIdleListener listener, TaskRunner runner) {

        // A null or empty key, a null listener or a null runner throws IllegalArgumentException.
        if (TextUtils.isEmpty(key) || listener == null || runner == null) {
            throw new IllegalArgumentException(
                    "serialTask's key , scheduleListener and threadImpl must not be null");
        }
        this.key = key;
        this.listener = listener;
        this.runner = runner;
    }

    @Override
    public synchronized void execute(final Runnable task) {

        pendingTasks.offer(new Runnable() {
            public void run() {

                try {
                    task.run();
                } finally {
                    // Runs even if task.run throws, so later tasks for this key still start.
                    scheduleNext();
                    synchronized (SerialExecutor.class) {
                        executedCount = executedCount + 1;
                    }
                }
            }
        });

        // A non-null activeTask means a wrapper is already with the runner, and it will start this
        // task when its turn comes.
        if (activeTask == null) {
            scheduleNext();
        }
    }

    public synchronized void  scheduleNext() {

        // activeTask is also cleared when the queue is empty, so the next execute starts its task
        // immediately.
        if ((activeTask = pendingTasks.poll()) != null) {
            runner.execute9(activeTask);
        } else {
            // notify serialRegistry
            listener.onIdle(key);
        }
    }

}
