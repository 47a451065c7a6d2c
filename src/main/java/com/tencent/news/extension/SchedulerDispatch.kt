/*
 * Routes work to the main thread through AppUtil or TaskBridge, to a named task on the IO or
 * compute thread pool, or to TaskBridge's background queue. Pool submissions wrap each action with
 * NamedPriorityTask.of and the caller's name. To cancel a Runnable-based main or background post,
 * pass the same Runnable to the remove functions. Lambda forms post a fresh wrapper the caller
 * never holds, so those posts cannot be removed. Every function with a nullable argument returns
 * without doing anything when given null.
 */
@file:JvmName("SchedulerDispatchKt")

package com.tencent.news.extension

import android.os.Looper
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.task.threadpool.IoThreadPool
import com.tencent.news.task.threadpool.RunnableThreadPool
import com.tencent.news.utils.AppUtil

/**
 * 提供三种调度方式：
 *  1. IO 线程池
 *  2. 计算线程池
 *  3. 主线程
 */
fun runOn(
    scheduler: Scheduler,
    name: String,
    action: () -> Unit,
) {
    // UI runs through AppUtil.runOnMainThread, not TaskBridge, and ignores name; name is used only
    // for the two pool cases.
    when (scheduler) {
        Scheduler.UI -> AppUtil.runOnMainThread(action)
        Scheduler.IO -> postIo(name, action)
        Scheduler.COMPUTE -> postCompute(name, action)
    }
}

fun runOnMainThread(runnable: Runnable?) {
    if (runnable == null) {
        return
    }
    AppUtil.runOnMainThread(runnable)
}

fun runOnUiThread(runnable: Runnable?) = runOnMainThread(runnable)

fun postIo(
    name: String,
    action: () -> Unit,
) {
    // The lambda is wrapped in a Runnable so NamedPriorityTask.of can pair it with name; the pool
    // is chosen by the function, not by name.
    IoThreadPool.getInstance().execute(
        NamedPriorityTask.of(
            name,
            Runnable {
                action.invoke()
            },
        ),
    )
}

fun postCompute(
    name: String,
    action: () -> Unit,
) {
    RunnableThreadPool.getInstance().execute(
        NamedPriorityTask.of(
            name,
            Runnable {
                action.invoke()
            },
        ),
    )
}

/**
 * Runnable counterpart of postIo, on the same IO pool without an extra wrapper; note the
 * runnable-then-name argument order.
 */
fun postToPool(
    runnable: Runnable,
    name: String,
) {
    IoThreadPool.getInstance().execute(NamedPriorityTask.of(name, runnable))
}

/**
 * Runnable counterpart of postCompute on the compute pool, with the same runnable-then-name order.
 */
fun postToComputePool(
    runnable: Runnable,
    name: String,
) {
    RunnableThreadPool.getInstance().execute(NamedPriorityTask.of(name, runnable))
}

/**
 * Main-thread posts go through TaskBridge; keep the Runnable to pass to removeFromMain later.
 */
fun postOnMain(runnable: Runnable) {
    TaskBridge.getInstance().post(runnable)
}

fun postOnMainDelayed(
    runnable: Runnable,
    delay: Long,
) {
    TaskBridge.getInstance().postDelayed(runnable, delay)
}

fun removeFromMain(runnable: Runnable) {
    TaskBridge.getInstance().removeCallbacks(runnable)
}

/**
 * 先移除已投递的任务，再重新投递到主线程；delay 为 0 时立即投递。
 */
fun Runnable.repostOnMain(delay: Long = 0L) {
    // Removing first makes a repeated call reschedule instead of queuing twice; calling with delay
    // 300 twice leaves one pending run, 300 ms after the second call.
    removeFromMain(this)
    // Only exactly 0 posts immediately; any other value, negative included, goes to
    // postOnMainDelayed.
    if (delay == 0L) {
        postOnMain(this)
    } else {
        postOnMainDelayed(this, delay)
    }
}

fun postActionOnMain(action: (() -> Unit)?) {
    if (action == null) {
        return
    }
    TaskBridge.getInstance().post { action.invoke() }
}

fun postActionOnMainDelayed(
    action: (() -> Unit)?,
    delay: Long,
) {
    if (action == null) {
        return
    }
    TaskBridge.getInstance().postDelayed({ action.invoke() }, delay)
}

fun postToBackground(runnable: Runnable?) {
    if (runnable == null) {
        return
    }
    TaskBridge.getInstance().postToBackground(runnable)
}

fun postActionToBackground(action: (() -> Unit)?) {
    if (action == null) {
        return
    }
    TaskBridge.getInstance().postToBackground { action.invoke() }
}

fun postToBackgroundDelayed(
    runnable: Runnable?,
    delay: Long,
) {
    if (runnable == null) {
        return
    }
    // Delayed background posting and its removal go through TaskBridge.getDispatcher(), not
    // getInstance() as the undelayed background posts do.
    TaskBridge.getDispatcher().postDelayedToBackground(runnable, delay)
}

fun removeFromBackground(runnable: Runnable?) {
    if (runnable == null) {
        return
    }
    TaskBridge.getDispatcher().removeBackgroundCallbacks(runnable)
}

/**
 * 在主线程调用时转到后台执行，否则直接在当前线程执行。
 */
fun runInBackground(runnable: Runnable?) {
    if (runnable == null) {
        return
    }
    // Compares loopers, so only the main thread hands off. Called on main, the runnable is queued
    // and this returns at once; called on a pool thread, it runs before this returns.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        TaskBridge.getInstance().postToBackground(runnable)
    } else {
        runnable.run()
    }
}

/**
 * 在主线程调用时转到后台执行，否则直接在当前线程执行。
 */
fun runActionInBackground(action: (() -> Unit)?) {
    if (action == null) {
        return
    }
    // Same main-thread check as runInBackground. Off the main thread the action runs
    // synchronously, so any exception it throws reaches the caller.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        TaskBridge.getInstance().postToBackground { action.invoke() }
    } else {
        action.invoke()
    }
}

/**
 * The dispatch helpers above under the names callers use as SchedulerDispatch.xxx: the post forms,
 * postAsync included, post to the main thread through TaskBridge; postEntry, postToEntryQueue and
 * removeCallback(s) take a pending runnable off it.
 */
object SchedulerDispatch {

    @JvmStatic
    fun runOn(scheduler: Scheduler, name: String, action: () -> Unit) = com.tencent.news.extension.runOn(scheduler, name, action)

    @JvmStatic
    fun runOnMainThread(runnable: Runnable?) = com.tencent.news.extension.runOnMainThread(runnable)

    @JvmStatic
    fun runOnUiThread(runnable: Runnable?) = com.tencent.news.extension.runOnMainThread(runnable)

    /**
     * Forwards to runOnMainThread and so behaves exactly as it does.
     */
    @JvmStatic
    fun runOnMainOrInvoke(runnable: Runnable?) = com.tencent.news.extension.runOnMainThread(runnable)

    @JvmStatic
    fun postIo(name: String, action: () -> Unit) = com.tencent.news.extension.postIo(name, action)

    @JvmStatic
    fun postCompute(name: String, action: () -> Unit) = com.tencent.news.extension.postCompute(name, action)

    @JvmStatic
    fun postToPool(runnable: Runnable, name: String) = com.tencent.news.extension.postToPool(runnable, name)

    @JvmStatic
    fun postToComputePool(runnable: Runnable, name: String) = com.tencent.news.extension.postToComputePool(runnable, name)

    /**
     * postNow, postToMain, postUtil and dispatch all forward to postOnMain and differ only in
     * name.
     */
    @JvmStatic
    fun postNow(runnable: Runnable) = postOnMain(runnable)

    @JvmStatic
    fun postToMain(runnable: Runnable) = postOnMain(runnable)

    @JvmStatic
    fun postEntry(runnable: Runnable) = removeFromMain(runnable)

    @JvmStatic
    fun postToEntryQueue(runnable: Runnable) = removeFromMain(runnable)

    @JvmStatic
    fun postUtil(runnable: Runnable) = postOnMain(runnable)

    @JvmStatic
    fun dispatch(runnable: Runnable) = postOnMain(runnable)

    @JvmStatic
    fun postActionToMain(action: (() -> Unit)?) = postActionOnMain(action)

    /**
     * postDelayed, postWithDelay and postMainDelayed all reach postOnMainDelayed; interval is
     * passed as the delay.
     */
    @JvmStatic
    fun postDelayed(runnable: Runnable, delay: Long) = postOnMainDelayed(runnable, delay)

    @JvmStatic
    fun postWithDelay(runnable: Runnable, delay: Long) = postOnMainDelayed(runnable, delay)

    @JvmStatic
    fun postMainDelayed(runnable: Runnable, interval: Long) = postOnMainDelayed(runnable, interval)

    @JvmStatic
    fun postDelayedAction(action: (() -> Unit)?, delay: Long) = postActionOnMainDelayed(action, delay)

    @JvmStatic
    fun postAsync(runnable: Runnable?) {
        if (runnable != null) postOnMain(runnable)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) = removeFromMain(runnable)

    @JvmStatic
    fun removeCallback(runnable: Runnable) = removeFromMain(runnable)
}
