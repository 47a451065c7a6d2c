/*
 * Continues a delete chain on the main thread. intercept hands proceedWith to MainThreadExecutor,
 * which runs it at once when already on the main thread and posts it otherwise. proceedWith passes
 * the unchanged request to chain.succeed.
 */
package com.tencent.news.clean.manager

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.chain.Interceptor2
import com.tencent.news.clean.model.DeleteRequest

internal class MainThreadCleanInterceptor : Interceptor2<DeleteRequest?> {

    override fun intercept(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        postClean(context, chain, model)
    }

    private fun postClean(
        context: ChainContext<DeleteRequest?>,
        chain: Chain<DeleteRequest?>,
        model: DeleteRequest?
    ) {
        MainThreadExecutor.runOnMainThread { proceedWith(chain, model) }
    }

    companion object {
        fun proceedWith(chain: Chain<DeleteRequest?>, model: DeleteRequest?) {
            chain.succeed(model)
        }
    }
}
