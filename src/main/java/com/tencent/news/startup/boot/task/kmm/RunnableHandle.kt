package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.core.platform.api.Cancelable
import com.tencent.news.task.entry.TaskBridge

/**
 * Runnable 取消句柄
 *
 * 持有 [TaskRunner.schedule] 中交给 dispatcher 的 Runnable，
 * 提供取消功能，使尚未执行的任务可从 dispatcher 中移除。
 *
 * @param runnable 交给 dispatcher 调度的 Runnable 实例
 */
internal class RunnableHandle(private val runnable: Runnable) : Cancelable {
    /**
     * 取消该任务的执行
     *
     * 通过 TaskBridge dispatcher 的 removeCallbacks() 方法移除该 Runnable。
     */
    override fun cancel() {
        // Removes the task only if it has not started; once running, cancel has no effect.
        TaskBridge.getDispatcher().removeCallbacks(runnable)
    }
}
