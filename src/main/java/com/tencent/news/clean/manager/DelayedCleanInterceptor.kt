/*
 * Pauses a delete chain for a fixed number of seconds. intercept schedules proceedWith on the task
 * bridge's dispatcher, and proceedWith then passes the unchanged request to chain.succeed.
 */
package com.tencent.news.clean.manager

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2
import com.tencent.news.clean.model.DeleteRequest
import com.tencent.news.task.entry.TaskBridge

internal class DelayedCleanInterceptor(
    var delaySeconds: Long
) : Interceptor2<DeleteRequest?> {

    override fun intercept(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        scheduleClean(context, chain, model)
    }

    private fun scheduleClean(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        // delaySeconds is converted to milliseconds, so 5 becomes 5000. A delay of 0 still goes
        // through the dispatcher.
        TaskBridge.getDispatcher().postDelayed({ proceedWith(chain, model) }, delaySeconds * 1000)
    }

    companion object {
        fun proceedWith(chain: Chain<DeleteRequest?>, model: DeleteRequest?) {
            chain.succeed(model)
        }
    }
}
