/*
 * Runs a runnable on the shared thread pool as a named priority task when the remote async-request
 * switch is on, and otherwise runs it inline on the caller's thread.
 */
package com.tencent.news.utilshelper

import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.threadpool.RunnableThreadPool

/**
 * Description: 异步任务封装，统一处理异步开关的逻辑
 */
object AsyncTaskRunner {

    fun execute(name: String, runnable: Runnable) {
        if (NewsChannelAsyncConfig.isAsyncRequestEnabled()) {
            RunnableThreadPool.getInstance().execute(NamedPriorityTask.of(name, runnable))
        } else {
            runnable.run()
        }
    }
}
