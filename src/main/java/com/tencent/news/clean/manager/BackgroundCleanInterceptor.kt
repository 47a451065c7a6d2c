/*
 * Moves the rest of a delete chain off the calling thread. intercept posts a low-priority named
 * task to the background pool, and that task resumes the chain by passing the unchanged request to
 * chain.succeed.
 */
package com.tencent.news.clean.manager

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2
import com.tencent.news.clean.model.DeleteRequest
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher

internal class BackgroundCleanInterceptor : Interceptor2<DeleteRequest?> {

    override fun intercept(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        runClean(context, chain, model)
    }

    private class BackgroundCleanTask(
        private val chain: Chain<DeleteRequest?>,
        private val model: DeleteRequest?
    ) : NamedPriorityTask("CleanServiceManager#clean", Thread.MIN_PRIORITY) {
        override fun run() = chain.succeed(model)
    }

    private fun runClean(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        // Returns at once. The chain continues only when the pool runs the task, so the later
        // steps run on a pool thread.
        TaskDispatcher.postToBackgroundPool(BackgroundCleanTask(chain, model))
    }
}
