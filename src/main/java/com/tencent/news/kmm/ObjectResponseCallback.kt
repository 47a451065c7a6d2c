/*
 * Delivers a streamed response to a shared-code callback as a series of NetworkResponse values,
 * one per UTF-8 line of the body. On success it reads bodySource as an okio BufferedSource until
 * the source is exhausted. A body of any other type produces no callback at all. Errors and
 * cancellations each produce one failure response with an empty body.
 */
package com.tencent.news.kmm

import com.tencent.news.core.extension.ResultExFactory
import com.tencent.news.core.platform.api.NetworkResponse
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

import okhttp3.internal.closeQuietly

internal class ObjectResponseCallback(
    private val callback: (NetworkResponse) -> Unit
) : ResponseCallback<Any> {

    override fun onSuccess(request: TNRequest<Any>, result: CommandResult<Any>) {
        // A request cancelled before its body is read delivers no lines; the body is only closed.
        if (request.isCancelled) {
            result.bodySource?.closeQuietly()
            request.cancelRequest()
            return
        }

        (result.bodySource as? com.tencent.okio.BufferedSource)
            ?.use { source ->
                // 逐行读取响应体，每行回调一次
                while (!source.exhausted()) {
                    // A body "a\nb" yields two success callbacks, "a" then "b"; a null line is
                    // sent as "".
                    callback.invoke(
                        NetworkResponse(
                            source.readUtf8Line() ?: "",
                            ResultExFactory.success()
                        )
                    )
                }
                source.closeQuietly()
            }
    }

    override fun onError(request: TNRequest<Any>, result: CommandResult<Any>) {
        callback.invoke(
            NetworkResponse(
                "",
                ResultExFactory.failure<String?>().apply {
                    this.msg = "error: ${result.message}"
                    this.error = result.error
                    this.errorCode = result.statusCode
                }
            )
        )

    }

    override fun onCanceled(
        request: TNRequest<Any>,
        result: CommandResult<Any>
    ) {
        // The stream is released before the failure is reported.
        result.bodySource?.closeQuietly()
        callback.invoke(
            NetworkResponse(
                "",
                ResultExFactory.failure<String?>().apply {
                    this.msg = "request is canceled"
                    this.error = result.error
                    this.errorCode = -9527002
                }
            )
        )
    }
}
