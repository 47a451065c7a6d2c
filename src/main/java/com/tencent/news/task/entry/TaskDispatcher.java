/*
 * Contract the task layer uses to post work to the main thread, to a background thread and to
 * main-thread idle time; TaskBridge.DefaultTaskDispatcher is the built-in implementation. The
 * default methods need only postToBackground, or hand the runnable to the static pools of
 * com.tencent.news.task.TaskDispatcher.
 */
package com.tencent.news.task.entry;

import android.os.MessageQueue;

public interface TaskDispatcher {

    // 发到主线程执行Runnable
    void post(Runnable runnable);

    // 发到主线程执行Runnable,延迟delayMills执行
    void postDelayed(Runnable runnable, long delayMills);

    // 取消发到主线程的Runnable的执行
    void removeCallbacks(Runnable runnable);

    // 当主线程MessageQueue空闲时发到主线程的Handler，可以用于实现延迟初始化某些代码
    void addIdleHandler(MessageQueue.IdleHandler handler);

    // 移除主线程MessageQueue为空闲时发到主线程的Handler。
    void removeIdleHandler(MessageQueue.IdleHandler handler);

    // 发到后台线程执行Runnable
    void postToBackground(Runnable runnable);

    // 发到后台线程执行Runnable，延迟delayMills执行
    void postDelayedToBackground(Runnable runnable, long delayMills);

    // 取消发到后台线程执行的Runnable
    void removeBackgroundCallbacks(Runnable runnable);

    // 发到后台线程执行Runnable
    default void execute(Runnable runnable) {
        postToBackground(runnable);
    }

    // 发到网络线程池执行Runnable
    default void postToNetPool(Runnable runnable) {
        // Wrapped in a NamedPriorityTask named after the target pool, so the task carries a thread
        // name into that pool.
        com.tencent.news.task.TaskDispatcher.postToNetPool(com.tencent.news.task.NamedPriorityTask.of("NetPool", runnable));
    }

    // 发到串行线程池执行Runnable（按提交顺序逐个执行）
    default void postToSerialPool(Runnable runnable) {
        com.tencent.news.task.TaskDispatcher.postToSerialPool(com.tencent.news.task.NamedPriorityTask.of("SerialPool", runnable));
    }
}
