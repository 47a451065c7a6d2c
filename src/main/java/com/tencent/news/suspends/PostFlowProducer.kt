/*
 * Builds a POST request that responds on the main thread, parses JSON into Any and carries the
 * given body parameters. It then submits the request and feeds the results into a producer scope
 * through PostFlowCallback, which gets the same scope for success and error. The coroutine then
 * suspends in awaitClose until the channel closes, and that close cancels the submitted request.
 */
package com.tencent.news.suspends

import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import com.tencent.renews.network.base.command.addBodyParams
import kotlin.Result
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * POST请求包装
 */
internal class PostFlowProducer(
    private val url: String,
    private val bodyParams: Map<String, String>,
    private val applyWhenDebug: (TNRequestBuilder<Any>) -> Unit,
) {
    suspend fun produceInto(producerScope: ProducerScope<Result<Any>>) {
        val postRequest = TNRequest.PostRequest<Any>(url)
        val method = postRequest.responseOnMain(true)
        val request = method.jsonParser(JsonBodyParser.PARSER).addBodyParams(bodyParams)
        // 仅调试模式下对请求做额外配置
        if (AppUtil.isDebugMode()) {
            // Runs only in debug mode, and gets postRequest rather than the chained request value.
            applyWhenDebug(postRequest)
        }
        request.response(PostFlowCallback(producerScope, producerScope))
        val submitted = request.submit()
        // 通道关闭时取消请求
        producerScope.awaitClose(PostFlowCancelAction(submitted))
    }
}
