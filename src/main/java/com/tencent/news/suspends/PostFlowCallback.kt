/*
 * Bridges network response callbacks into producer channels. Success sends the response data as
 * Result.success. Error sends Result.failure wrapping a TNRequestException built from the
 * response. Cancellation sends nothing.
 */
package com.tencent.news.suspends

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import kotlin.Result
import kotlinx.coroutines.channels.ProducerScope

/**
 * POST 请求流的回调适配器
 */
internal class PostFlowCallback(
    private val successChannel: ProducerScope<Result<Any>>,
    private val errorChannel: ProducerScope<Result<Any>>,
) : ResponseCallback<Any> {
    override fun onError(request: TNRequest<Any>?, response: CommandResult<Any>?) {
        // trySend does not suspend, so if the channel is already closed this result is dropped.
        errorChannel.trySend(Result.failure(TNRequestException(response)))
    }

    override fun onSuccess(request: TNRequest<Any>?, response: CommandResult<Any>?) {
        // A null response throws NullPointerException here.
        successChannel.trySend(Result.success(response!!.data))
    }

    override fun onCanceled(request: TNRequest<Any>?, response: CommandResult<Any>?) {
        // 取消时不做处理
    }
}
